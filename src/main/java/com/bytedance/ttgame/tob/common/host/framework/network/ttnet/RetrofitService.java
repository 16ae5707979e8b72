/*
 * Gives a new RetrofitWrapper on each getRetrofit call, with nothing cached here, and passes
 * interceptor factories to TTRetrofitFactory.addInterceptorFactory.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.tob.common.host.framework.callback.IFactory;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofit;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService;

/**
 * IRetrofitService on TTRetrofitFactory: each endpoint gets a RetrofitWrapper.
 */
public class RetrofitService implements IRetrofitService {
    @Override
    public IRetrofit getRetrofit(String endpoint) {
        return new RetrofitWrapper(endpoint);
    }

    @Override
    public void addInterceptor(IFactory<? extends Interceptor> factory) {
        // Same as addInterceptorNotTTNetGlobal(factory, false).
        TTRetrofitFactory.addInterceptorFactory(factory, false);
    }

    @Override
    public void addInterceptorNotTTNetGlobal(IFactory<? extends Interceptor> factory, boolean preliminary) {
        // Hands on the caller's preliminary flag unchanged.
        TTRetrofitFactory.addInterceptorFactory(factory, preliminary);
    }
}
