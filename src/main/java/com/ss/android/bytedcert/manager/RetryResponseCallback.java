/*
 * Continuation for result mode 2: once the video upload responds, it submits the saved liveness
 * result through FaceDetectionCallback.submitResult. It keeps the original NetResult and result
 * JSON, so submission uses the detection outcome and ignores the upload response.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.cert.manager.utils.net.NetResult;

import org.json.JSONObject;

public class RetryResponseCallback implements NetCallbacks.ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final FaceDetectionCallback outer;
    final NetResult netResult;
    final JSONObject resultJson;

    RetryResponseCallback(FaceDetectionCallback outer, NetResult netResult, JSONObject resultJson) {
        this.outer = outer;
        this.netResult = netResult;
        this.resultJson = resultJson;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "8ab5b722c58be05458381d13f38bdef1") != null) {
            return;
        }
        // Runs for any upload response, successful or not.
        outer.submitResult(netResult.success, resultJson);
    }
}
