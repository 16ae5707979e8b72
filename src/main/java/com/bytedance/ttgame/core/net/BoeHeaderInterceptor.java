/*
 * Rebuilds each request with two added headers, X-TT-ENV set to the lane given at construction and
 * X-USE-BOE set to 1, and leaves the rest of the request as it was.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.ArrayList;
import java.util.List;

/** In the test environment (BOE), sends each request to the test lane the developer chose. */
public class BoeHeaderInterceptor implements Interceptor {

    private final String boeHeader;

    public BoeHeaderInterceptor(String boeHeader) {
        this.boeHeader = boeHeader;
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        // Works on a copy, so the original request's headers stay unchanged; any existing headers
        // with these names are kept, and the new ones are appended after them.
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header("X-TT-ENV", boeHeader));
        headers.add(new Header("X-USE-BOE", "1"));
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
