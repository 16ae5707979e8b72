/*
 * Holds the result of one HTTP call: a status code plus, depending on the constructor used, an
 * error message, a raw body or parsed JSON.
 */
package com.ralnevan.insight.upload;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class HttpResponse {
    
    public static ChangeQuickRedirect redirect;
    private final int statusCode;
    private String errorMessage;
    private byte[] body;
    private JSONObject json;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public HttpResponse(int statusCode, Throwable error) {
        this.statusCode = statusCode;
        if (error != null) {
            errorMessage = error.getMessage();
        }
    }

    public HttpResponse(int statusCode, JSONObject json) {
        this.statusCode = statusCode;
        this.json = json;
    }

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public boolean isSuccess() {
        // Only 207 counts as failure; 200 and 500 both return true.
        return statusCode != 207;
    }

    public byte[] getBody() {
        // Null unless the byte-array constructor was used; the array is returned without copying.
        return body;
    }
}
