// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.retrofit.c;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.a_2;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.retrofit.SsInterceptor;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RetrofitUtils {
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    /** A global interceptor: every call of every Retrofit runs it, after the Retrofit's own. */
    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /** A service on baseUrl with the Gson converter and the common params. */
    public static <S> S createSsService(String baseUrl, Class<S> service) {
        return new Retrofit.Builder()
                .setEndpoint(baseUrl)
                .addConverterFactory(a_2.a(new Gson()))
                .httpExecutor(new c())
                .addInterceptor(new SsInterceptor())
                .client(SsRetrofitClient::new)
                .build()
                .create(service);
    }
}
