// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;

/** A response: the status code, the headers, and the converted body (2xx) or the raw error body. */
public final class SsResponse<T> {
    private final int code;
    private final List<Header> headers;
    private final T body;
    private final TypedInput errorBody;

    public SsResponse(int code, List<Header> headers, T body, TypedInput errorBody) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return code;
    }

    public List<Header> headers() {
        return headers;
    }

    public T body() {
        return body;
    }

    public TypedInput errorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
