/*
 * Adapts retrofit Call objects into LiveData. responseType reports the body type the factory
 * extracted, and adapt wraps each call in a new CallLiveData, which stays idle until something
 * observes it.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;

public class LiveDataCallAdapter implements CallAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The body type: for a method declared as LiveData<ApiResponse<User>> this is User.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(Call call) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false,
                "14693860224c0ddf9b31132a5a119737");
        if (result != null) {
            return result.result;
        }
        return toLiveData(call);
    }

    /**
     * Each invocation returns a distinct CallLiveData bound to the given call.
     */
    public <R> LiveData<ApiResponse<?>> toLiveData(Call<R> call) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false,
                "14693860224c0ddf9b31132a5a119737");
        if (result != null) {
            return (LiveData) result.result;
        }
        return new CallLiveData(this, call);
    }

}
