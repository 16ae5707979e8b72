/*
 * Adds a User-Agent header, built once from the package name, app version, Android release and
 * device model; a request that already carries one passes through unchanged.
 */
package com.bytedance.ttgame.core.net;

import android.os.Build;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.ArrayList;
import java.util.List;

/** Names the app, its version and the device in the User-Agent of requests that set none. */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String packageName, String appVersion) {
        // For package game.app and version 1.2 on Android 13 it reads game.app/1.2 (Linux; Android
        // 13; <model>).
        userAgent = packageName + "/" + appVersion + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        // The match ignores case, so a request with a user-agent header keeps its own value.
        for (Header header : request.getHeaders()) {
            if ("User-Agent".equalsIgnoreCase(header.getName())) {
                return chain.proceed(request);
            }
        }
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header("User-Agent", userAgent));
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
