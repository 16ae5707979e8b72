/*
 * Builds retrofit instances wired for LiveData responses with a fixed interceptor order.
 * Interceptor factories registered through addInterceptorFactory sit in two static lists, which
 * are read each time createCompatibleRetrofit runs, so they must be registered before an instance
 * is built. init must also come first, because packageName and appVersion are passed to
 * UserAgentInterceptor at build time. The order is: preliminary factories in registration order,
 * SsInterceptor, UserAgentInterceptor, then the other factories, with a new interceptor from every
 * factory for each instance.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.callback.IFactory;
import com.bytedance.ttnet.retrofit.SsInterceptor;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class TTRetrofitFactory {
    private static final String TAG = "TTRetrofitFactory";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Factories that go ahead of SsInterceptor.
     */
    private static final List<IFactory<? extends Interceptor>> sPreInterceptorFactories = new ArrayList<>();
    /**
     * Factories that go after UserAgentInterceptor.
     */
    private static final List<IFactory<? extends Interceptor>> sInterceptorFactories = new ArrayList<>();
    private static String packageName;
    private static String appVersion;
    /**
     * One Gson instance is shared by every retrofit built here.
     */
    private static final Gson sGson = new GsonBuilder().create();

    /**
     * Only affects instances built after this call; earlier builds got the previous values, which
     * are null before the first init.
     */
    public static void init(String packageName, String appVersion) {
        TTRetrofitFactory.packageName = packageName;
        TTRetrofitFactory.appVersion = appVersion;
    }

    public static Retrofit createCompatibleRetrofit(String endpointUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{endpointUrl}, null, changeQuickRedirect, true,
                "7dcbe6a7b4298217961cd3a446e7562e");
        if (result != null) {
            return (Retrofit) result.result;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(
                        com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.a_2.a(sGson))
               .addCallAdapterFactory(LiveDataCallAdapterFactory.create());
        builder.httpExecutor(new com.bytedance.frameworks.baselib.network.http.retrofit.c()).setEndpoint(endpointUrl);
        ALogger.i(TAG, "sPreInterceptorFactories size = " + sPreInterceptorFactories.size()
                + " , sInterceptorFactories size = " + sInterceptorFactories.size());
        // create is called on every build, so no two instances share an interceptor object from
        // these lists.
        for (IFactory<? extends Interceptor> factory : sPreInterceptorFactories) {
            builder.addInterceptor(factory.create());
        }

        builder.addInterceptor(new SsInterceptor())
                .addInterceptor(new UserAgentInterceptor(packageName, appVersion));

        for (IFactory<? extends Interceptor> factory : sInterceptorFactories) {
            builder.addInterceptor(factory.create());
        }

        builder.client(new Client.Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Client get() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "28bad291a4760da711bf0aa94013da0a");
                if (result != null) {
                    return (Client) result.result;
                }
                // Each time the builder asks, it gets a new SsRetrofitClient.
                return new SsRetrofitClient();
            }
        });

        return builder.build();
    }

    /**
     * With preliminary true the factory's interceptors run ahead of SsInterceptor, otherwise after
     * UserAgentInterceptor. Adding the same factory twice adds its interceptor twice.
     */
    public static void addInterceptorFactory(IFactory<? extends Interceptor> factory, boolean preliminary) {
        if (PatchProxy.proxy(new Object[]{factory, new Byte(preliminary ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, "9afbb036f62cd384b9a34e319a4e7568") != null) {
            return;
        }
        if (preliminary) {
            sPreInterceptorFactories.add(factory);
        } else {
            sInterceptorFactories.add(factory);
        }
    }
}
