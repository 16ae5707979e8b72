/*
 * Builds Retrofit instances for a given endpoint with a shared Gson converter, a LiveData call
 * adapter, an RxJava2 adapter when that library is present, and a fixed chain of interceptors. The
 * static block runs once when the class loads: it registers a region header interceptor with
 * RetrofitUtils and looks up the RxJava2 factory by reflection. init stores the values that the
 * user agent and BOE interceptors read. It must run before createCompatibleRetrofit, because each
 * build reads these fields at that moment; a build made earlier gets null strings and isBoe false.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.frameworks.baselib.network.http.retrofit.c;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.a_2;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttnet.retrofit.SsInterceptor;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * A retrofit factory to create retrofit with some basic settings and interceptors.
 */
public final class TTRetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Gson instance serves the converter of every Retrofit this class builds.
     */
    private static final Gson sGson = new GsonBuilder().create();

    private static String packageName;
    private static String appVersion;
    private static boolean isBoe;
    private static String boeHeader;

    /**
     * Both stay null when the RxJava2 adapter class is not on the classpath. Only the method field
     * is checked later.
     */
    private static Class rxJava2CallAdapterFactoryClass;
    private static Method rxJava2CallAdapterFactoryCreateMtd;

    static {
        // Add some basic interceptors
        RetrofitUtils.addInterceptor(new RegionHeaderInterceptor());

        // Any failure here is swallowed. The method field then stays null, and builds leave out
        // the RxJava2 adapter.
        try {
            // Init RxJava2CallAdapterFactoryClass
            rxJava2CallAdapterFactoryClass = Class.forName("com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory");
            rxJava2CallAdapterFactoryCreateMtd = rxJava2CallAdapterFactoryClass.getDeclaredMethod(
                    "create");
        } catch (Exception e) {

        }

    }

    /**
     * Init TTRetrofitFactory
     */
    public static void init(String packageName, String appVersion,
            boolean isBoe, String boeHeader) {
        // Values are stored without checks. Retrofits built before this call are not updated.
        TTRetrofitFactory.packageName = packageName;
        TTRetrofitFactory.appVersion = appVersion;
        TTRetrofitFactory.isBoe = isBoe;
        TTRetrofitFactory.boeHeader = boeHeader;
    }

    /**
     * A compatible method to create Retrofit interface with LiveData support, and rx2 support
     * when it is available.
     * You can always get a Retrofit instance like this.
     * <pre>
     * Retrofit retrofit = TTRetrofitFactory.createCompatibleRetrofit(url);
     * </pre>
     *
     * @param url endpoint of the service
     * @return A retrofit implementation
     */
    public static Retrofit createCompatibleRetrofit(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                "4432808cfda307a3f9d72eee5ee75cb2");
        if (result != null) {
            return (Retrofit) result.result;
        }
        Interceptor debugSdkInterceptor = null;
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(a_2.a(sGson))
                .addCallAdapterFactory(TTLiveDataAdapterFactory.create());
        // If rx2 call adapter is exist, then add it.
        if (rxJava2CallAdapterFactoryCreateMtd != null) {
            try {
                // create is static, so reflection ignores the class object passed as the receiver.
                // This adapter is added after the LiveData one.
                builder.addCallAdapterFactory(
                        (CallAdapter.Factory) rxJava2CallAdapterFactoryCreateMtd.invoke(
                                rxJava2CallAdapterFactoryClass));
            } catch (Exception e) {
                //FaultTolerance
            }
        }

        // Interceptors are added in this order: SsInterceptor, user agent, optional BOE header,
        // device register timeout and Cronet forbidden, then passport and debug when they load.
        builder
                .httpExecutor(new c())
                .setEndpoint(url)
                .addInterceptor(new SsInterceptor())
                .addInterceptor(new UserAgentInterceptor(packageName, appVersion));
        if (isBoe) {
            builder.addInterceptor(new BoeHeaderInterceptor(boeHeader));
        }
        builder.addInterceptor(new DeviceRegisterRequestTimeoutInterceptor());
        builder.addInterceptor(new CronetForbiddenInterceptor());
        // The passport interceptor is loaded by name and built with its no-argument constructor.
        // If the class is absent or construction throws, it is left out.
        try {
            builder.addInterceptor((Interceptor) Class.forName(
                    "com.bytedance.ttgame.main.internal.net.PassportInterceptor").newInstance());
        } catch (Exception e) {
            //FaultTolerance
        }
        // Gets the DebugService registered with ModuleManager and calls its
        // getDebugSdkInterceptor. A missing class, an absent service or a failed call leaves the
        // interceptor null.
        try {
            Class iDebugServiceClass = Class.forName("com.bytedance.ttgame.module.debug.api.IDebugService");
            Class debugServiceImplClass = Class.forName("com.bytedance.ttgame.module.debug.impl.DebugService");
            Method debugSdkInterceptorMethod = debugServiceImplClass.getDeclaredMethod("getDebugSdkInterceptor");
            debugSdkInterceptor = (Interceptor) debugSdkInterceptorMethod.invoke(ModuleManager.INSTANCE.getService(iDebugServiceClass));
        } catch (Exception e) {
            //FaultTolerance
        }
        if (debugSdkInterceptor != null) {
            builder.addInterceptor(debugSdkInterceptor);
        }
        // The client is given as a method reference, so each time it is invoked createClient
        // supplies a new SsRetrofitClient instead of one instance fixed here.
        builder.client(TTRetrofitFactory::createClient);
        return builder.build();
    }

    private static Client createClient(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "e0e4595f4b48c201a09e5c2c7d1743c6");
        if (result != null) {
            return (Client) result.result;
        }
        return new SsRetrofitClient();
    }
}
