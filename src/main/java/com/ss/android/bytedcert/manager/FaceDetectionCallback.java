/*
 * Receives the outcome of a face-liveness run, logs a tracking event, and then, depending on
 * resultMode, uploads the recorded video and submits the result. In mode 2, submission waits for
 * the upload response through RetryResponseCallback. In mode 3, upload and submission start
 * together and the upload reply is ignored; any other mode submits at once. The submit reply goes
 * to UploadResponseCallback, which ends in liveFinishListener, where the manager's flow state is
 * reset before the caller's finishCallback runs.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.cert.manager.callback.NetCallback;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.net.NetResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceDetectionCallback implements NetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final BytedCertManager manager;
    final NetCallbacks.FaceLiveFinishCallback finishCallback;
    final int resultMode;
    final NetCallbacks.FaceLiveFinishCallback liveFinishListener;

    FaceDetectionCallback(BytedCertManager manager, NetCallbacks.FaceLiveFinishCallback finishCallback, int resultMode) {
        this.manager = manager;
        this.finishCallback = finishCallback;
        this.resultMode = resultMode;
        // Wraps finishCallback so that the completion path resets the manager's flow state before
        // the caller is notified.
        this.liveFinishListener = new FaceLiveFinishListener(this);
    }

    final void submitResult(boolean isSuccess, JSONObject resultJson) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), resultJson}, this, changeQuickRedirect, false, "4656bf0b0977fe8a1e905e1dd4118466") != null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("verify_channel", "aliCloud");

        if (resultJson != null) {
            // optInt gives 0 and optString gives "" for absent keys, so a result without "code"
            // still sends sdk_code "0".
            params.put("sdk_code", String.valueOf(resultJson.optInt("code")));
            params.put("sdk_sub_code", resultJson.optString("reason"));
        }

        CertNetwork.submitFaceLiveResult(new UploadResponseCallback(this, resultJson, isSuccess), params);
    }

    @Override
    public void onNetResult(NetResult netResult) {
        if (PatchProxy.proxy(new Object[]{netResult}, this, changeQuickRedirect, false, "54afa1425e5ef2eb45116ebf55cbd3df") != null) {
            return;
        }

        //埋点 认证SDK拉起返回
        Map<String, String> params = new HashMap<>();
        params.put("sdk_result", netResult.success ? "success" : "fail");
        params.put("cert_code", String.valueOf(netResult.certCode));
        params.put("cert_sub_code", String.valueOf(netResult.certSubCode));

        EventTracker.onEvent("face_detection_sdk_return", params);

        JSONObject resultJson;
        String videoFilePath = null;
        // A missing result becomes an empty object so later steps never get null; videoFilePath
        // then stays null and is passed to uploadVideo as such.
        if (netResult.resultData == null) {
            resultJson = new JSONObject();
        } else {
            resultJson = netResult.resultData;
            // optString returns "" when the key is absent.
            videoFilePath = resultJson.optString("videoFilePath");
        }

        // Mode 2 returns here, and submission happens later in RetryResponseCallback; mode 3 falls
        // through and submits without waiting.
        if (resultMode == 2) {
            manager.uploadVideo(videoFilePath, new RetryResponseCallback(this, netResult, resultJson));
            return;
        }

        if (resultMode == 3) {
            manager.uploadVideo(videoFilePath, new EmptyResponseCallback(this));
        }

        submitResult(netResult.success, resultJson);
    }
}
