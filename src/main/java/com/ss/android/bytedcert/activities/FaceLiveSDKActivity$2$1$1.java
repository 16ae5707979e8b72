/*
 * Runnable posted to the activity's handler by FaceLiveSDKActivity$2$1. It passes the compare
 * response, together with the error code and CertParams captured by FaceLiveSDKActivity$2, to
 * dispatchCompareResult.
 */
package com.ss.android.bytedcert.activities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceLiveSDKActivity$2$1$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The enclosing runnable, which holds the response and the outer callback.
     */
    final FaceLiveSDKActivity$2$1 this$2;

    FaceLiveSDKActivity$2$1$1(FaceLiveSDKActivity$2$1 parent) {
        this.this$2 = parent;
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "b3d02c22fe62c1b608f84e5a5a6e7068") != null) {
            return;
        }
        FaceLiveSDKActivity$2.dispatchCompareResult(this.this$2.this$1, this.this$2.val$response, this.this$2.this$1.val$errorCode, this.this$2.this$1.val$certParams);
    }
}
