/*
 * Holds an HTTP response's status code, header map and raw body bytes exactly as passed to the
 * constructor; only the body and headers have getters.
 */
package com.bytedance.framwork.core.net;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * load [status,header,body]
 */
public class HttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int            statusCode;
    private Map<String, String> headers;
    private byte[]         body;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

}
