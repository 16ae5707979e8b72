/*
 * Handles a bridge request for manual OCR capture: handle checks the arguments, stores the launch
 * string and bridge callback, then asks OCRManualActivity to check permissions and launch. The
 * permission callback sends an error when the permission is not granted and logs a camera
 * permission event either way. The captured result arrives later through onActivityResult, which
 * depends on handle having stored the launch string and callback first; it fetches a compressed
 * image and replies through sendImageResult or sendErrorResult. Both send methods build a JSON
 * object with status_code and description and post it to the stored callback when one is set.
 */
package com.ss.android.bytedcert.js.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.activities.OCRManualActivity;
import com.ss.android.bytedcert.helper.PhotoPickHelper;
import com.ss.android.bytedcert.js.BaseJsHandler;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualOcrJsbHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeRedirect3;

    /**
     * Set by handle; onActivityResult passes it to PhotoPickHelper.getCompressedImage to fetch the
     * captured image.
     */
    private String launchApi;

    /**
     * Replaced on each handle call, so any later reply goes to the callback of the latest request.
     */
    private BridgeCallback bridgeContext;

    @Override
    public void handle(Context context, BridgeCallback brigeContext, Object... objects) {
        if (PatchProxy.proxy(new Object[]{context, brigeContext, objects}, this, changeRedirect3, false, "80b1f047c7c78868cdbd3de4b2fe1c6f") != null) {
            return;
        }

        if (context == null || objects == null || TextUtils.isEmpty((String) objects[0]) || brigeContext == null) {
            sendErrorResult(CertConstants2.CertErrorCode.INVALID_PARAMS);
            return;
        }

        // Kept in fields because onActivityResult runs in a separate, later call and needs both.
        this.launchApi = (String) objects[0];
        this.bridgeContext = brigeContext;

        PermissionHelper.PermissionRequestCallback callback = new PermissionHelper.PermissionRequestCallback() {
            public static ChangeQuickRedirect changeRedirect;
            @Override
            public void onRequest(boolean allGranted, boolean storageGranted, HashMap<String, PermissionItem> permission) {
                if (PatchProxy.proxy(new Object[]{new Byte(allGranted ? (byte) 1 : (byte) 0), new Byte(storageGranted ? (byte) 1 : (byte) 0), permission}, this, changeRedirect, false, "4b4b1605bee7133c7691faa22aa6e289") != null) {
                    return;
                }

                // The error is sent when storageGranted is false, yet execution goes on to log the
                // permission event below.
                if (!storageGranted) {
                    sendErrorResult(CertConstants2.CertErrorCode.NO_CAMERA_PERMISSION);
                }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("camera_permit", storageGranted ? "has_permission" : "no_permission");
                    EventTracker.onEvent("manual_detection_camera_permit", jSONObject);
                } catch (JSONException jSONException) {
                    throw new RuntimeException(jSONException);
                }
            }
        };

        // The transformed string from getLaunchApi is used only for the launch; the field keeps
        // the untransformed one.
        OCRManualActivity.checkPermissionAndLaunch(context, 3,
                OCRManualActivity.getLaunchApi(launchApi), callback);
    }

    public void onActivityResult(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeRedirect3, false, "92c820b1fa140b55c0ea6d715954e077") != null) {
            return;
        }

        // A missing intent or extras bundle means no result came back, reported as
        // GET_IMAGE_FAILED.
        if (intent == null || intent.getExtras() == null) {
            sendErrorResult(CertConstants2.CertErrorCode.GET_IMAGE_FAILED);
            return;
        }

        int status = intent.getExtras().getInt("status");

        // A status of 0 means the manual capture succeeded.
        if (status == 0) {

            // An empty or null string from the compression helper is treated as a failed capture.
            String result = PhotoPickHelper.getCompressedImage(launchApi, 800, 85);
            if (TextUtils.isEmpty(result)) {
                sendErrorResult(CertConstants2.CertErrorCode.GET_IMAGE_FAILED);
            } else {
                sendImageResult(result, intent);
            }
        } else {
            // Any nonzero status is forwarded as is, so status 2 yields status_code 2 with an
            // empty description.
            sendErrorResult(Pair.create(status, ""));
        }
    }

    private void sendImageResult(String s, Intent intent) {
        if (PatchProxy.proxy(new Object[]{s, intent}, this, changeRedirect3, false, "f0fa27476e8390dfbb771c61424666a7") != null) {
            return;
        }
        JSONObject jSONObject1 = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            // Success reply: status_code 0 and an empty description, with the image and identity
            // fields nested under data.
            jSONObject1.put("status_code", 0);
            jSONObject1.put("description", "");
            jSONObject2.put("image", s);
            if (intent != null) {
                // onActivityResult checked getExtras for null before calling here; a null identity
                // value makes JSONObject.put drop that key.
                jSONObject2.put("identity_code", intent.getExtras().getString("identity_code"));
                jSONObject2.put("identity_name", intent.getExtras().getString("identity_name"));
            }
            jSONObject1.put("data", jSONObject2);
            // With no stored callback the reply is dropped without notice.
            if (this.bridgeContext != null) {
                this.bridgeContext.callback(BridgeResult.factory.create(jSONObject1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void sendErrorResult(Pair<Integer, String> pair) {
        if (PatchProxy.proxy(new Object[]{pair}, this, changeRedirect3, false, "2d9fccab9212377352d7f89037549ccc") != null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("status_code", pair.first);
            jSONObject.put("description", pair.second);
            // Same as the success path: no stored callback means no reply.
            if (bridgeContext != null) {
                bridgeContext.callback(BridgeResult.factory.create(jSONObject));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
