/*
 * Runnable that FaceLiveSDKActivity$2 submits to ThreadPlus while the retain dialog step is
 * active. It sets the activity's step to FACE_COMPARE on the thread where it runs, then posts
 * FaceLiveSDKActivity$2$1$1 to the activity's handler so the compare response is handled there.
 */
package com.ss.android.bytedcert.activities;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.model.VerifyStep;
import com.ss.android.bytedcert.net.ApiResponse2;

public class FaceLiveSDKActivity$2$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FaceLiveSDKActivity$2 this$1;
    final ApiResponse2 val$response;

    FaceLiveSDKActivity$2$1(FaceLiveSDKActivity$2 parent, ApiResponse2 apiResponse2) {
        this.this$1 = parent;
        this.val$response = apiResponse2;
    }

    @Override
    public void run() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "6db431c91cf3bc82d085fd413170fb3a") != null) {
            return;
        }
        // The step changes before the handling is posted, so the result is processed only after
        // the activity has left SHOW_RETAIN_DIALOG.
        FaceLiveSDKActivity.setLivenessStep(this.this$1.this$0, VerifyStep.FACE_COMPARE);
        this.this$1.this$0.handler.post(new FaceLiveSDKActivity$2$1$1(this));
    }
}
