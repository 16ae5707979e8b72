/*
 * Callback with onResult taking a data string and a no-argument onDone.
 */
package com.veltefen.idocr.util;

public interface ResponseListener {

    void onResult(String data);

    void onDone();
}
