/*
 * Each method returns the helper's string result unchanged and declares Exception, so network
 * failures reach the SDK caller rather than being caught here.
 */
package com.ss.android.bytedcert.adapter.network;

import android.util.Pair;

import com.ss.android.cert.manager.ablity.HttpClient;

import java.util.Map;

/**
 * The cert SDK's HttpClient, loaded by CertManager by class name: hands each request to the app's
 * network layer through HttpRequestHelper.
 */
public class NetWorkAdapter implements HttpClient {

    @Override
    public String executeGet(String url, Map<String, String> headers, Map<String, String> params, Map<String, Object> extra) throws Exception {
        return HttpRequestHelper.get(url, headers, params, extra);
    }

    @Override
    public String executePost(String url, Map<String, String> headers, Map<String, String> params, Map<String, Object> extra) throws Exception {
        return HttpRequestHelper.post(url, headers, params, extra);
    }

    /**
     * This overload takes a String body instead of a parameter map and goes to postBody2.
     */
    @Override
    public String executePost(String url, Map<String, String> headers, String body, Map<String, Object> extra) throws Exception {
        return HttpRequestHelper.postBody2(url, headers, body, extra);
    }

    /**
     * File uploads pass request type 0 to postMultiPart2, together with the files map of string
     * and byte-array pairs.
     */
    @Override
    public String executePostFile(String url, Map<String, String> headers, Map<String, String> params, Map<String, Pair<String, byte[]>> files) throws Exception {
        return HttpRequestHelper.postMultiPart2(0, url, headers, params, files);
    }
}
