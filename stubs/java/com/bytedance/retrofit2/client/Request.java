// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/** A request as the interceptors see it; newBuilder() makes a changed copy. */
public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final boolean addCommonParam;

    public Request(String method, String url, List<Header> headers, TypedOutput body, boolean addCommonParam) {
        this.method = method;
        this.url = url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.addCommonParam = addCommonParam;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The URL's path, or null when the URL can't be parsed. */
    public String getPath() {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : parsed.encodedPath();
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    /** Whether SsInterceptor adds the common query params to this request. */
    public boolean isAddCommonParam() {
        return addCommonParam;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final String method;
        private String url;
        private List<Header> headers;
        private final TypedOutput body;
        private boolean addCommonParam;

        Builder(Request request) {
            method = request.method;
            url = request.url;
            headers = request.headers;
            body = request.body;
            addCommonParam = request.addCommonParam;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Request build() {
            return new Request(method, url, headers, body, addCommonParam);
        }
    }
}
