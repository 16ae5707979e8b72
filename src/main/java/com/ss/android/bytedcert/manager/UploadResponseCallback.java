/*
 * Handles the server reply to a submitted liveness result. Outside face mode it reports
 * verify-end, then reports the final result with any cert codes found in the reply. In result mode
 * 1 it attaches the video path. It embeds the original SDK result under "raw_data" and passes the
 * enriched response to the outer callback's liveFinishListener.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.net.ApiResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResponseCallback implements NetCallbacks.ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final FaceDetectionCallback outer;
    final JSONObject resultJson;
    final boolean success;

    UploadResponseCallback(FaceDetectionCallback outer, JSONObject resultJson, boolean success) {
        this.outer = outer;
        this.resultJson = resultJson;
        this.success = success;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "b6eefb14559ded81d10f5294c532d46b") != null) {
            return;
        }

        if (!outer.manager.faceMode) {
            // The second argument is false when there is no result or its code is 1003, and true
            // otherwise.
            BytedCertManager.reportVerifyEnd(response, resultJson != null && resultJson.optInt("code") != 1003);
        }

        HashMap<String, String> eventInfo = new HashMap<>();

        // Only codes present in the reply are copied; a null jsonBody leaves eventInfo empty.
        if (response.jsonBody != null) {
            if (response.jsonBody.has("cert_code")) {
                eventInfo.put("cert_code", response.jsonBody.optString("cert_code"));
            }
            if (response.jsonBody.has("cert_sub_code")) {
                eventInfo.put("cert_sub_code", response.jsonBody.optString("cert_sub_code"));
            }
        }

        BytedCertManager.reportFinalResult(response, success, eventInfo);

        if (outer.resultMode == 1) {
            if (resultJson != null) {
                String file = resultJson.optString("videoFilePath");
                // The path is stored on both the response and the shared event manager, so later
                // readers see the same value.
                response.setVideoFilePath(file);
                BytedCertManager.getEventManager().videoPath = file;
            }
        }


        if (response.jsonBody == null) {
            // Created here so "raw_data" can always be attached; with a null resultJson,
            // org.json's put removes the key instead of adding it.
            response.jsonBody = new JSONObject();
        }
        try {
            response.jsonBody.put("raw_data", resultJson);
        } catch (JSONException e) {
        }

        // Called last, so the listener receives the fully annotated response.
        outer.liveFinishListener.onFaceLiveFinish(response);
    }
}
