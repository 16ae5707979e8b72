package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.tob.common.host.framework.callback.IFactory;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

/**
 * The SDK's network: a Retrofit per endpoint, and interceptors that every Retrofit made later gets.
 */
public interface IRetrofitService extends IService {
    IRetrofit getRetrofit(String endpoint);

    void addInterceptor(IFactory<? extends Interceptor> factory);

    void addInterceptorNotTTNetGlobal(IFactory<? extends Interceptor> factory, boolean preliminary);
}
