/*
 * Callback for a POST: onResult gets code and body; onError gets an error code.
 */
package com.veltefen.idocr.util;

public interface ResultCallback2 {
    void onError(String code);

    void onResult(String code, String response);
}
