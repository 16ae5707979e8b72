// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;

/** Sends one request and answers with the status, the headers and the raw body. */
public interface Client {
    SsResponse<TypedInput> execute(Request request) throws IOException;

    /** Gives the Client a Retrofit sends through; Retrofit.Builder.build asks it once. */
    interface Provider {
        Client get();
    }
}
