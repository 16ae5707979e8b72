// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

/** Sees each request on its way out and may change it or its response. */
public interface Interceptor {
    SsResponse intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        /** Hands the request to the next interceptor, the last one to the client. */
        SsResponse proceed(Request request) throws Exception;
    }
}
