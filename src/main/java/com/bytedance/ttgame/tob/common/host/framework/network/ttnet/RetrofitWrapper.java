/*
 * Exposes a retrofit instance for a single endpoint through IRetrofit. TTRetrofitFactory builds
 * that instance once, in the constructor, so interceptor factories registered afterwards are not
 * part of it. create returns service proxies from this one instance.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RetrofitWrapper implements IRetrofit {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Retrofit retrofit;

    public RetrofitWrapper(String endpoint) {
        retrofit = TTRetrofitFactory.createCompatibleRetrofit(endpoint);
    }

    @Override
    public <T> T create(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false,
                "81985f49a82b9d8cef5026ad9279659b");
        if (result != null) {
            return (T) result.result;
        }
        return retrofit.create(clazz);
    }
}
