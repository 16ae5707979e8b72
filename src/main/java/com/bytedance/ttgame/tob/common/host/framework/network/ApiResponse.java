/*
 * Builds one answer either from a thrown error or from an SsResponse. An error gives status -1 and
 * the error's message. A response keeps its code, keeps the body only when the response reports
 * success, and otherwise stores the message "http status N". It also keeps the value of the
 * x-tt-logid header.
 */
package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;

/**
 * One network answer as the LiveData calls deliver it: the HTTP status, the body on success,
 * otherwise the error message, and the server's log id.
 */
public class ApiResponse<T> {
    public final int httpStatusCode;
    public final T body;
    public final String errorMessage;
    public final String logId;

    public ApiResponse(Throwable error) {
        httpStatusCode = -1;
        body = null;
        // String.valueOf turns a null message into the text "null", so errorMessage is never null
        // on this path.
        errorMessage = String.valueOf(error.getMessage());
        logId = null;
    }

    public ApiResponse(SsResponse<T> response) {
        httpStatusCode = response.code();
        body = response.isSuccessful() ? response.body() : null;
        // For example, a 500 response gives a null body and the message "http status 500".
        errorMessage = response.isSuccessful() ? null : "http status " + response.code();
        String id = null;
        if (response.headers() != null) {
            for (Header header : response.headers()) {
                // Header names are compared ignoring case; if the header appears more than once,
                // the last value wins.
                if ("x-tt-logid".equalsIgnoreCase(header.getName())) {
                    id = header.getValue();
                }
            }
        }
        logId = id;
    }

    public boolean isSuccessful() {
        // Judged from the stored code alone: the -1 of the error path is false, 204 is true and
        // 404 is false.
        return httpStatusCode >= 200 && httpStatusCode < 300;
    }

    @Override
    public String toString() {
        return "ApiResponse{" + httpStatusCode + ", body=" + body + ", error=" + errorMessage + ", logId=" + logId + "}";
    }
}
