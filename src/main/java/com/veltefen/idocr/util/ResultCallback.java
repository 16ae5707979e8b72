/*
 * Callback with start, error and success hooks plus a processResult transform.
 */
package com.veltefen.idocr.util;

public interface ResultCallback {
    void onStart();

    void onError(String errorCode);

    String processResult(String result);

    void onSuccess(String data);
}
