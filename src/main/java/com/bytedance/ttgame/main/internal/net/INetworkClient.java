/*
 * Synchronous HTTP helpers: each call returns the response body once it has arrived, as text or,
 * for postDataStream, as raw bytes, and reports a failure by throwing.
 */
package com.bytedance.ttgame.main.internal.net;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * Plain HTTP calls that answer the response body.
 */
public interface INetworkClient {

    String get(String url, Map<String, String> headers) throws Exception;

    String post(String url, List<Pair<String, String>> params, Map<String, String> headers) throws Exception;

    String post(String url, byte[] data, Map<String, String> headers) throws Exception;

    byte[] postDataStream(String url, byte[] data, Map<String, String> headers, boolean addCommonParams) throws Exception;
}
