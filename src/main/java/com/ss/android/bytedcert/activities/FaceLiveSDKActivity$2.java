/*
 * Response callback for the face-compare request made by FaceLiveSDKActivity, built with an error
 * code and the CertParams in use. It handles a response at once, or, in optimized live mode while
 * the retain dialog step is active, defers it through ThreadPlus and the activity's handler. On
 * both paths it clears the activity's isFaceCompareStart flag before returning. Handling skips an
 * activity that is already finished and turns a nonzero error code into a failure dialog.
 * Otherwise it reports the compare outcome, decides final success and finishes the activity.
 */
package com.ss.android.bytedcert.activities;

import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.manager.AutoTestManager;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.model.VerifyStep;
import com.ss.android.bytedcert.net.ApiResponse2;

public class FaceLiveSDKActivity$2 implements NetCallbacks.ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FaceLiveSDKActivity this$0;
    final CertParams val$certParams;
    final int val$errorCode;

    FaceLiveSDKActivity$2(FaceLiveSDKActivity faceLiveSDKActivity, int i, CertParams certParams2) {
        this.this$0 = faceLiveSDKActivity;
        this.val$errorCode = i;
        this.val$certParams = certParams2;
    }

    // Entry point for the runnable posted back to the main thread.
    static void dispatchCompareResult(FaceLiveSDKActivity$2 callback, ApiResponse2 apiResponse2, int i, CertParams certParams2) {
        Object[] objArr = {callback, apiResponse2, new Integer(i), certParams2};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, "9d276521358fb566713315b54c6eea09") != null) {
            return;
        }
        callback.handleCompareResult(apiResponse2, i, certParams2);
    }

    final void handleCompareResult(ApiResponse2 apiResponse2, int i, CertParams certParams2) {
        Object[] objArr = {apiResponse2, new Integer(i), certParams2};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "c3b2f471fe7bd2d851aa34b174876d2d") != null) {
            return;
        }
        if (!this.this$0.isFinished()) {
            // A nonzero code captured at construction overrides the response. The response is
            // ignored, and the activity stays open with a dialog whose message comes from the
            // camera display's error mapper.
            if (i != 0) {
                this.this$0.hideLoading();
                String errorMessage = this.this$0.mCameraDisplay.getErrorCodeMapper().getMessage(i);
                this.this$0.showDialog(this.this$0, this.this$0.getString(R.string.byted_detect_failure), errorMessage, i);
                return;
            }
            AutoTestManager.outputLog("face compare result:" + (apiResponse2.success ? "success" : "fail") + ";code: " + apiResponse2.resultCode);
            FaceLiveSDKActivity.onCompareFinished(this.this$0, apiResponse2.success);
            boolean z = false;
            // With pending params, success means data's cert_sub_code equals "0". For example,
            // success=false with cert_sub_code "0" still gives true, while missing data or a
            // missing key gives false. Without pending params, the response's own success flag is
            // used.
            if (certParams2 != null && certParams2.pending) {
                if (apiResponse2.data != null) {
                    z = TextUtils.equals("0", apiResponse2.data.optString("cert_sub_code"));
                }
            } else if (apiResponse2.success) {
                z = true;
            }
            FaceLiveSDKActivity.handleFinalResult(this.this$0, apiResponse2, z, true);
            this.this$0.finish();
        }
    }

    @Override
    public void onResponse(final ApiResponse2 apiResponse2) {
        Object[] objArr = new Object[]{apiResponse2};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "5b6b64af30ac4d80e570d1931b6f70eb") != null) {
            return;
        }
        if (BytedCertManager.getInstance().isOptimizedLive() && VerifyStep.SHOW_RETAIN_DIALOG.equals(this.this$0.livenessEnum)) {
            ThreadPlus.submitRunnable(new FaceLiveSDKActivity$2$1(this, apiResponse2));
        } else {
            handleCompareResult(apiResponse2, this.val$errorCode, this.val$certParams);
        }
        // Cleared right after scheduling on both paths, so in the deferred case it can be reset
        // before the result is actually handled.
        this.this$0.isFaceCompareStart.set(false);
    }
}
