/*
 * Adapts retrofit calls whose service method returns LiveData<ApiResponse<T>>. get checks the
 * declared return type and reports the body type T to retrofit. adapt wraps each Call in a
 * LiveData that enqueues the call the first time it becomes active, then posts either the response
 * or the failure, paired with the request url.
 */
package com.bytedance.ttgame.core.net;

import androidx.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets a service method return LiveData&lt;ApiResponse&lt;T&gt;&gt;: the request is sent when the
 * LiveData first becomes active, and its answer (or failure) is posted as the ApiResponse.
 */
public class TTLiveDataAdapterFactory extends CallAdapter.Factory {

    public static TTLiveDataAdapterFactory create() {
        return new TTLiveDataAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells retrofit that this factory does not handle the type, so a raw
        // LiveData or any other return type goes to the next factory.
        if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type observable = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observable) != ApiResponse.class || !(observable instanceof ParameterizedType)) {
            return null;
        }
        // For LiveData<ApiResponse<User>>, bodyType is User; responseType reports it, so the
        // converter parses the body as User.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) observable);
        return new CallAdapter<LiveData<ApiResponse<?>>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public <R> LiveData<ApiResponse<?>> adapt(final Call<R> call) {
                return new LiveData<ApiResponse<?>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // onActive runs again whenever observers come back after all have left;
                        // the flag lets only the first activation enqueue, so the request is sent
                        // once per LiveData.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        final String url = call.request() == null ? null : call.request().getUrl();
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> c, SsResponse<R> response) {
                                // postValue is used because the callback may arrive on a worker
                                // thread; observers get the value on the main thread.
                                postValue(new ApiResponse<>(response, url));
                            }

                            @Override
                            public void onFailure(Call<R> c, Throwable t) {
                                postValue(new ApiResponse<R>(t, url));
                            }
                        });
                    }
                };
            }
        };
    }
}
