package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

/**
 * Keeps the SDK's requests off the Cronet kernel where the SDK turned it off. This build never
 * turns it on (SdkCoreData.isEnableCronet), so every request passes as it is.
 */
public class CronetForbiddenInterceptor implements Interceptor {

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
