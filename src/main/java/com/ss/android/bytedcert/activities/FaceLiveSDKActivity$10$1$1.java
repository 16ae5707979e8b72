/*
 * Runnable that passes a liveness response held by FaceLiveSDKActivity$10$1 into
 * FaceLiveSDKActivity$10.dispatchLivenessResult, along with the app id, session id and sound
 * setting captured by that outer callback.
 */
package com.ss.android.bytedcert.activities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceLiveSDKActivity$10$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The enclosing runnable; its this$1 and val$response supply every argument passed on.
     */
    final FaceLiveSDKActivity$10$1 this$2;

    FaceLiveSDKActivity$10$1$1(FaceLiveSDKActivity$10$1 parent) {
        this.this$2 = parent;
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "2b285f101afe66c95a33e447092325db") != null) {
            return;
        }
        FaceLiveSDKActivity$10.dispatchLivenessResult(this.this$2.this$1, this.this$2.val$response, this.this$2.this$1.val$encryptedAppId, this.this$2.this$1.val$sessionId, this.this$2.this$1.val$playSound);
    }
}
