/*
 * Receives the result of the request that CallLiveData enqueued and posts it on that LiveData as
 * an ApiResponse. A received SsResponse goes through one ApiResponse constructor and a thrown
 * failure through the Throwable one. Whether a response counts as successful is left to
 * ApiResponse.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResponseCallback implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The LiveData that was active when the request was enqueued; results always go back to it.
     */
    final CallLiveData callLiveData;

    ResponseCallback(CallLiveData callLiveData){
        this.callLiveData = callLiveData;
    }

    @Override
    public void onResponse(Call call, SsResponse response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false,
                "3bbe04351c788b720a55d50bb2224a6d") != null) {
            return;
        }
        CallLiveData.postResponse(callLiveData, new ApiResponse(response));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false,
                "35e6430a34a5371ac0c1affe887c315f") != null) {
            return;
        }
        CallLiveData.postFailure(callLiveData, new ApiResponse(t));
    }

}
