/*
 * Runnable that FaceLiveSDKActivity$10 submits to ThreadPlus while the retain dialog step is
 * active. It sets the activity's step to LIVENESS_DETECT on the thread where it runs, then posts
 * FaceLiveSDKActivity$10$1$1 to the activity's handler so the response is handled there.
 */
package com.ss.android.bytedcert.activities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.model.VerifyStep;
import com.ss.android.bytedcert.net.ApiResponse2;

public class FaceLiveSDKActivity$10$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FaceLiveSDKActivity$10 this$1;
    final ApiResponse2 val$response;

    FaceLiveSDKActivity$10$1(FaceLiveSDKActivity$10 parent, ApiResponse2 apiResponse2) {
        this.this$1 = parent;
        this.val$response = apiResponse2;
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "1ba4befab2265b4cc30a117032ff1318") != null) {
            return;
        }
        // The step changes before the handling is posted, so the handling runs after the activity
        // has left SHOW_RETAIN_DIALOG.
        FaceLiveSDKActivity.setLivenessStep(this.this$1.this$0, VerifyStep.LIVENESS_DETECT);
        this.this$1.this$0.handler.post(new FaceLiveSDKActivity$10$1$1(this));
    }
}
