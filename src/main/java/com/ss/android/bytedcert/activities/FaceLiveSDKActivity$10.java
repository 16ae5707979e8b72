/*
 * Response callback for the liveness-info request made by FaceLiveSDKActivity. It stores the app
 * id, session id and sound setting given at construction. When a response arrives, it either
 * handles it at once or defers it through a ThreadPlus task and a handler post. It defers only
 * when BytedCertManager is in optimized live mode and the activity's step is SHOW_RETAIN_DIALOG. A
 * successful response stores a new LiveInfo on the activity and in BytedCertManager and starts
 * detection; a failed one shows the result and finishes the activity.
 */
package com.ss.android.bytedcert.activities;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.LiveInfo;
import com.ss.android.bytedcert.model.VerifyStep;
import com.ss.android.bytedcert.net.ApiResponse2;

public class FaceLiveSDKActivity$10 implements NetCallbacks.ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FaceLiveSDKActivity this$0;
    final String val$encryptedAppId;
    final int val$playSound;
    final String val$sessionId;

    FaceLiveSDKActivity$10(final FaceLiveSDKActivity faceLiveSDKActivity, final String str, final String str2, final int i) {
        this.this$0 = faceLiveSDKActivity;
        this.val$encryptedAppId = str;
        this.val$sessionId = str2;
        this.val$playSound = i;
    }

    // Entry point for the runnable posted back to the main thread.
    static void dispatchLivenessResult(FaceLiveSDKActivity$10 callback, ApiResponse2 apiResponse2, String str, String str2, int i) {
        Object[] objArr = {callback, apiResponse2, str, str2, new Integer(i)};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, "b0541a3d6802aad564a47930c0afbde4") != null) {
            return;
        }
        callback.handleLivenessResult(apiResponse2, str, str2, i);
    }

    final void handleLivenessResult(ApiResponse2 apiResponse2, String str, String str2, int i) {
        Object[] objArr = {apiResponse2, str, str2, new Integer(i)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "4795cb6c5d89c2e2830f0def159b400f") != null) {
            return;
        }
        // The success flag alone chooses the branch, and the same LiveInfo object ends up in both
        // the activity and BytedCertManager.
        if (apiResponse2.success) {
            this.this$0.mLiveInfo = new LiveInfo(apiResponse2);
            BytedCertManager.getInstance().setFaceLiveModel(this.this$0.mLiveInfo);
            FaceLiveSDKActivity.startLivenessDetection(this.this$0, str, str2, i);
        } else {
            FaceLiveSDKActivity.showResult(this.this$0, apiResponse2, false);
            this.this$0.finish();
        }
    }

    @Override
    public void onResponse(final ApiResponse2 apiResponse2) {
        Object[] objArr = new Object[]{apiResponse2};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "a5b0288de22a03c856a70ce69a7e4403") != null) {
            return;
        }
        // equals is called on the constant, so a null livenessEnum takes the direct path instead
        // of throwing.
        if (BytedCertManager.getInstance().isOptimizedLive() && VerifyStep.SHOW_RETAIN_DIALOG.equals(this.this$0.livenessEnum)) {
            ThreadPlus.submitRunnable(new FaceLiveSDKActivity$10$1(this, apiResponse2));
        } else {
            // The direct path uses the fields captured at construction, the same values the
            // deferred path reads from this$1.
            handleLivenessResult(apiResponse2, this.val$encryptedAppId, this.val$sessionId, this.val$playSound);
        }
    }
}
