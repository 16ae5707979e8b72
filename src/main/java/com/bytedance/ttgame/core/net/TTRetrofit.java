/*
 * Wraps one Retrofit built by TTRetrofitFactory for a base URL and hands out service
 * implementations through IRetrofit's create method.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TTRetrofit implements IRetrofit {
    public static ChangeQuickRedirect changeQuickRedirect;

    final Retrofit retrofit;
    /**
     * The Retrofit is built once here, so every service from one instance shares the same endpoint
     * and interceptor chain.
     */
    public TTRetrofit(String url){
        retrofit = TTRetrofitFactory.createCompatibleRetrofit(url);
    }
    @Override
    public <T> T create(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false,
                "c81e7b0994f2c9a92b4449c44ca880e4");
        if (result != null) {
            return (T) result.result;
        }
        return retrofit.create(clazz);
    }
}
