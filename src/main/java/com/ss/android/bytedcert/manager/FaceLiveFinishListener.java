/*
 * Final step of a liveness submission: it resets the owning manager's flow state, then hands the
 * server response to the caller's finish callback. Because the reset comes first, code run from
 * the caller's callback already sees the reset state.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.net.ApiResponse;

public class FaceLiveFinishListener implements NetCallbacks.FaceLiveFinishCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FaceDetectionCallback outer;

    FaceLiveFinishListener(FaceDetectionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFaceLiveFinish(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "9ff0eab000fb32861b599b6489c57a60") != null) {
            return;
        }
        outer.manager.resetFlowState();
        outer.finishCallback.onFaceLiveFinish(response);
    }
}
