// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

/** A failed request with the HTTP status it got (0 for none). */
public class CronetIOException extends IOException {
    private final int statusCode;

    public CronetIOException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
