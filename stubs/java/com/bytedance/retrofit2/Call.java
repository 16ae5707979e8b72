// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

/** One request of a service method, run once: synchronously or in the background. */
public interface Call<T> {
    SsResponse<T> execute() throws Exception;

    /** Runs on the Retrofit's http executor; the callback comes back on the Looper of the enqueuing thread, if it has one. */
    void enqueue(Callback<T> callback);

    /** The request as the service method built it. */
    Request request();
}
