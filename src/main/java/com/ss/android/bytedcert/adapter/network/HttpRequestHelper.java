/*
 * Sends synchronous GET, form POST, raw-string POST and multipart requests through a NetService
 * and returns the response body as a string. get, post and postBody2 choose their service with
 * getServiceForUrl, which builds one on the URL's own host for absolute URLs and falls back to the
 * default base URL otherwise. postMultiPart2 always uses the default service. Header maps are
 * converted by toHeaders, and a missing call or response becomes the literal "request error",
 * while exceptions from execution reach the caller.
 */
package com.ss.android.bytedcert.adapter.network;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.utils.net.UrlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestHelper {
    /**
     * Package-private constructor; every member is static.
     */
    HttpRequestHelper() {}

    private static NetService getDefaultService() {
        return RetrofitUtils.createSsService(ApiEndpoints.getBaseUrl(), NetService.class);
    }

    /**
     * url must be non-null. Any URL starting with "http" (so "https" too) gets a service on the
     * host UrlParser extracts, while a path such as "/api/x" goes to the default base URL.
     */
    private static NetService getServiceForUrl(String url) {
        if (!url.startsWith("http")) {
            return getDefaultService();
        }
        UrlParser parser = new UrlParser(url);
        parser.parse();
        return RetrofitUtils.createSsService(parser.getHost(), NetService.class);
    }

    /**
     * A null call yields null, which each caller turns into "request error"; otherwise the request
     * runs on the calling thread.
     */
    private static SsResponse<String> executeCall(Call<String> call) throws Exception {
        return call == null ? null : call.execute();
    }

    public static String get(String url, Map<String, String> header, Map<String, String> param, Object tag) throws Exception {
        SsResponse<String> response = executeCall(getServiceForUrl(url).doGet(true, url, param, toHeaders(header), tag));
        return response == null ? "request error" : response.body();
    }

    public static String post(String url,
                              Map<String, String> header,
                              Map<String, String> param,
                              Object tag) throws Exception {
        SsResponse<String> response = executeCall(getServiceForUrl(url).doPost(true, url, toHeaders(header), param, tag));
        return response == null ? "request error" : response.body();
    }

    public static String postBody2(String url, Map<String, String> header, String body, Object tag) throws Exception {
        SsResponse<String> response = executeCall(getServiceForUrl(url).postBody(true, url, toHeaders(header), new TypedString(body), tag));
        return response == null ? "request error" : response.body();
    }

    /**
     * params must be non-null, but fileBytes may be null or empty. Text entries with an empty key
     * or value are dropped. File parts need a key, a non-null pair, a non-empty file name and
     * non-null bytes, and are sent as application/octet-stream. Both kinds share one map, so a
     * file under key "a" replaces a text field "a".
     */
    public static String postMultiPart2(int requestType, String url,
                                       Map<String, String> headers,
                                       Map<String, String> params,
                                       Map<String, Pair<String, byte[]>> fileBytes) throws Exception {
        Map<String, TypedOutput> multipartData = new HashMap<>();
        for (Map.Entry<String, String> en : params.entrySet()) {
            String key = en.getKey();
            String value = en.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            multipartData.put(key, new TypedString(value));
        }
        if (null != fileBytes && fileBytes.size() != 0) {
            for (Map.Entry<String, Pair<String, byte[]>> en : fileBytes.entrySet()) {
                String key = en.getKey();
                Pair<String, byte[]> value = en.getValue();
                if (TextUtils.isEmpty(key) || value == null) {
                    continue;
                }
                String f = value.first;
                byte[] bytes = value.second;
                if (TextUtils.isEmpty(f) || bytes == null) {
                    continue;
                }
                multipartData.put(key, new TypedByteArray("application/octet-stream", bytes, f));
            }
        }
        // The URL's host is ignored here; the default base-URL service is always used.
        SsResponse<String> response = executeCall(getDefaultService().postMultiPart(true, requestType, url, null, multipartData, toHeaders(headers)));
        return response == null ? "request error" : response.body();
    }

    /**
     * Never returns null: a null or empty map gives an empty list. Null entries are skipped, and
     * headers follow the map's iteration order.
     */
    private static List<Header> toHeaders(Map<String, String> map) {
        List<Header> headers = new ArrayList<>();
        if (map == null || map.isEmpty()) return headers;
        for (Map.Entry<String, String> en : map.entrySet()) {
            if (en != null) {
                headers.add(new Header(en.getKey(), en.getValue()));
            }
        }
        return headers;
    }

}
