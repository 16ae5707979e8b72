package com.bytedance.ttgame.main.internal.net;

import com.bytedance.retrofit2.SsResponse;

/**
 * One answer of a request made through a LiveData call: the body on an HTTP success, else the
 * error (and the throwable of a request that got no answer).
 */
public class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String errorMessage;
    public final String logId;
    public final Throwable throwable;
    public final String requestUrl;

    public ApiResponse(Throwable error, String requestUrl) {
        this.code = 500;
        this.body = null;
        this.errorMessage = error == null ? "" : error.getMessage();
        this.logId = null;
        this.throwable = error;
        this.requestUrl = requestUrl;
    }

    public ApiResponse(SsResponse<T> response, String requestUrl) {
        this.code = response.code();
        this.body = response.isSuccessful() ? response.body() : null;
        this.errorMessage = response.isSuccessful() ? null : "HTTP " + response.code();
        String id = null;
        if (response.headers() != null) {
            for (com.bytedance.retrofit2.client.Header header : response.headers()) {
                if ("x-tt-logid".equalsIgnoreCase(header.getName())) {
                    id = header.getValue();
                }
            }
        }
        this.logId = id;
        this.throwable = null;
        this.requestUrl = requestUrl;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
