/*
 * Tells retrofit when to use LiveDataCallAdapter: only for service methods declared as
 * LiveData<ApiResponse<T>>. For any other raw return type get returns null, meaning this factory
 * does not handle that method. It throws when a LiveData's element is not a parameterized
 * ApiResponse.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveDataCallAdapterFactory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "7e805d5fb3e7e58f25f3c46c43cab7e2");
        if (result != null) {
            return (LiveDataCallAdapterFactory) result.result;
        }
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{returnType, annotations, retrofit}, this,
                changeQuickRedirect, false, "d4a1e2b295e72578bcd28ab8732914ae");
        if (result != null) {
            return (CallAdapter) result.result;
        }
        // Null means another registered call adapter factory must handle this return type.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }

        // Example: for LiveData<ApiResponse<User>>, observableType is ApiResponse<User>, its raw
        // type is ApiResponse, and bodyType below becomes User.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class rawObservableType = getRawType(observableType);
        // For example, LiveData<String> is rejected here.
        if (rawObservableType != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        // A raw ApiResponse without a type argument is rejected, because the body type could not
        // be extracted.
        if (observableType instanceof ParameterizedType) {
        } else {
            throw new IllegalArgumentException("resource must be parameterized");
        }

        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter(bodyType);
    }
}
