// Part of the network-layer stand-in: the setting that points the SDK's servers somewhere else.
// When the system property "gsdk.host" holds a base URL (the start command and the tests set it
// to the local server stand-in), every request to an SDK host (*.gamesdk.example,
// *.appsdk.example, and the identity verification hosts *.service.example) goes there instead,
// path and query kept.
package com.bytedance.ttnet;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HostOverride implements Interceptor {
    public static final String PROPERTY = "gsdk.host";

    /** An OkHttp client that honours the setting. */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(new HostOverride()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String override = System.getProperty(PROPERTY);
        HttpUrl url = chain.request().url();
        HttpUrl target = override == null ? null : HttpUrl.parse(override);
        if (target == null || !(url.host().endsWith(".gamesdk.example") || url.host().endsWith(".appsdk.example")
                || url.host().endsWith(".service.example"))) {
            return chain.proceed(chain.request());
        }
        HttpUrl moved = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(moved).build());
    }
}
