/*
 * The outcomes of a BusinessRequest call: session data on success, a retry with a request id, a
 * transport or parse failure, or an error string.
 */
package com.veltefen.idocr.util;

public interface ResponseCallback {
    void onSessionData(String sessionId, String data);

    void onRetry(String result);

    void onFailure();

    void onError(String error);
}
