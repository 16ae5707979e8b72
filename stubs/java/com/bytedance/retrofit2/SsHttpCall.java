// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Sends its request through the Retrofit's interceptors, then the global ones of RetrofitUtils,
 * then the Client, and converts the body: a 2xx body into the response type, any other into
 * errorBody().
 */
final class SsHttpCall<T> implements Call<T> {
    private final Retrofit retrofit;
    private final Request request;
    private final Type responseType;
    private final Annotation[] annotations;

    SsHttpCall(Retrofit retrofit, Request request, Type responseType, Annotation[] annotations) {
        this.retrofit = retrofit;
        this.request = request;
        this.responseType = responseType;
        this.annotations = annotations;
    }

    @Override
    public Request request() {
        return request;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SsResponse<T> execute() throws Exception {
        List<Interceptor> interceptors = new ArrayList<>(retrofit.interceptors);
        interceptors.addAll(RetrofitUtils.getInterceptors());
        return (SsResponse<T>) new Chain(interceptors, 0, request).proceed(request);
    }

    @Override
    public void enqueue(Callback<T> callback) {
        Looper looper = Looper.myLooper();
        Executor delivery = looper == null ? Runnable::run : new Handler(looper)::post;
        retrofit.httpExecutor.execute(() -> {
            SsResponse<T> response;
            try {
                response = execute();
            } catch (Throwable t) {
                delivery.execute(() -> callback.onFailure(this, t));
                return;
            }
            delivery.execute(() -> callback.onResponse(this, response));
        });
    }

    private final class Chain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;

        Chain(List<Interceptor> interceptors, int index, Request request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse proceed(Request next) throws Exception {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(interceptors, index + 1, next));
            }
            SsResponse<TypedInput> raw = retrofit.client.execute(next);
            if (!raw.isSuccessful()) {
                return new SsResponse<T>(raw.code(), raw.headers(), null, raw.body());
            }
            return new SsResponse<>(raw.code(), raw.headers(), retrofit.convertBody(responseType, annotations, raw.body()), null);
        }
    }
}
