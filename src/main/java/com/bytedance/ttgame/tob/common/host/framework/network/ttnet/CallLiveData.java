/*
 * Wraps one retrofit Call as LiveData that starts the request the first time it gains an active
 * observer, then publishes the ApiResponse that ResponseCallback builds. An AtomicBoolean limits
 * the enqueue to one, so later inactive and active cycles do not repeat the request. Results
 * arrive through postValue, which can be called from the callback's thread.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallLiveData extends LiveData<ApiResponse<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveDataCallAdapter adapter;
    final Call call;
    /**
     * Flips to true on first activation and is never reset, so this LiveData never issues a second
     * request.
     */
    AtomicBoolean called = new AtomicBoolean(false);

    CallLiveData(LiveDataCallAdapter adapter, Call call){
        this.adapter = adapter;
        this.call = call;
    }

    // postValue is protected in LiveData; these let the callback post results
    static void postResponse(CallLiveData liveData, ApiResponse<?> value) {
        if (PatchProxy.proxy(new Object[]{liveData, value}, null, changeQuickRedirect, true,
                "9ff476d9c32c0c92f14f2cce762a8426") != null) {
            return;
        }
        liveData.postValue(value);
    }

    static void postFailure(CallLiveData liveData, ApiResponse<?> value) {
        if (PatchProxy.proxy(new Object[]{liveData, value}, null, changeQuickRedirect, true,
                "d014427deb179246b87b895973ecede0") != null) {
            return;
        }
        liveData.postValue(value);
    }

    @Override
    public void onActive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "989198897cff046b98310ab07ea76c68") != null) {
            return;
        }
        super.onActive();
        // Only the first caller that sees false wins, so even activations racing on different
        // threads enqueue a single request.
        if (called.compareAndSet(false,true)) {
            call.enqueue(new ResponseCallback(this));
        }
    }
}
