/*
 * Dispatches NFC-related bridge calls by the function name in the first argument: start, stop and
 * capability query, each delegated to the FaceLiveController fetched from BytedCertManager when
 * the handler is built. startNfc calls startFaceLive, then startFaceLiveWithCallback, then replies
 * to the bridge; stopNfc stops the controller; queryNfcCapability replies with the value from
 * checkPermission as a string. sendResult builds every reply as JSON with optional status_code,
 * description and result fields. If the controller was null at construction, these operations do
 * nothing and send no reply.
 */
package com.ss.android.bytedcert.js.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.callback.DualJsonCallback;
import com.ss.android.bytedcert.callback.PairResultCallback;
import com.ss.android.bytedcert.config.FaceLiveController;
import com.ss.android.bytedcert.js.BaseJsHandler;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.cert.manager.constants.CertConstants2;

import org.json.JSONObject;

public class NfcJsbHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeRedirect2;

    /**
     * Read once at construction; when null, every operation below does nothing.
     */
    private final FaceLiveController nfcController = BytedCertManager.getInstance().getParamConfig();

    @Override
    public void handle(Context context, BridgeCallback brigeContext, Object... objs) {
        if (PatchProxy.proxy(new Object[]{context, brigeContext, objs}, this, changeRedirect2, false, "4d75d64892bbd99bbb8218c87a14902c") != null) {
            return;
        }
        // Both a context and an argument array are required. Otherwise INVALID_PARAMS is sent
        // to the bridge callback.
        if (context != null && objs != null) {
            // The layout after index 0 depends on the name: startNFC needs a non-empty String at
            // index 1 and a DualJsonCallback at index 2, caniuseNFC a PairResultCallback at index
            // 1.
            String funcName = (String) objs[0];
            // An empty or unknown name, or arguments of the wrong type, end the call without any
            // reply to the bridge.
            if (!TextUtils.isEmpty(funcName)) {
                switch (funcName) {
                    case "bytedcert.startNFC":
                        if (!TextUtils.isEmpty((String) objs[1]) && (objs[2] instanceof DualJsonCallback)) {
                            // context is cast to Activity, so callers must pass an Activity here.
                            startNfc((Activity) context, brigeContext, (String) objs[1], (DualJsonCallback) objs[2]);
                        }
                        break;
                    case "bytedcert.stopNFC":
                        stopNfc((Activity) context);
                        break;
                    case "bytedcert.caniuseNFC":
                        if (objs[1] instanceof PairResultCallback) {
                            queryNfcCapability((Activity) context, brigeContext, (PairResultCallback) objs[1]);
                        }
                        break;
                    default:
                        break;
                }

            }
        } else {
            sendResult(brigeContext, CertConstants2.CertErrorCode.INVALID_PARAMS, "");
        }
    }

    public void queryNfcCapability(Context context, BridgeCallback brigeContext, PairResultCallback pairResultCallback) {
        if (PatchProxy.proxy(new Object[]{context, brigeContext, pairResultCallback}, this, changeRedirect2, false, "0375c6a067c184e6da8ef35c3f3d15ed") != null) {
            return;
        }
        if (this.nfcController != null)
            sendResult(brigeContext, null, String.valueOf(this.nfcController.checkPermission(context, pairResultCallback)));
    }

    public void startNfc(Activity activity, BridgeCallback brigeContext, String str, DualJsonCallback dualCallback) {
        if (PatchProxy.proxy(new Object[]{activity, brigeContext, str, dualCallback}, this, changeRedirect2, false, "5fdfa210241289ffad092a7334c2f5e1") != null) {
            return;
        }
        if (this.nfcController != null) {
            FaceLiveController faceLiveController = this.nfcController;
            // startFaceLive is called first; only the second call receives the string argument and
            // the callback.
            faceLiveController.startFaceLive(activity);
            faceLiveController = this.nfcController;
            faceLiveController.startFaceLiveWithCallback(activity, str, dualCallback);
            // With a null pair and an empty string, sendResult posts an empty JSON object as the
            // success reply.
            sendResult(brigeContext, null, "");
        }
    }

    public void stopNfc(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeRedirect2, false, "db0b08b4e0c0e859c973329146c13ece") != null) {
            return;
        }
        if (this.nfcController != null) {
            FaceLiveController faceLiveController = this.nfcController;
            faceLiveController.stopFaceLive(activity);
            // A null callback means no bridge reply; sendResult only writes a debug log.
            sendResult(null, null, "");
        }
    }

    public void sendResult(BridgeCallback bridgeCallback, Pair<Integer, String> pair, String str) {
        if (PatchProxy.proxy(new Object[]{bridgeCallback, pair, str}, this, changeRedirect2, false, "27f308b03df21c236643e029b1b930da") != null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            if (pair != null) {
                jSONObject.put("status_code", pair.first);
                jSONObject.put("description", pair.second);
            }
            // A null or empty string is omitted rather than written as an empty result.
            if (!TextUtils.isEmpty(str))
                jSONObject.put("result", str);
            if (bridgeCallback != null) {
                bridgeCallback.callback(BridgeResult.factory.create(jSONObject));
            } else {
                Log.d("NFCMangerJSB", "brigeContext is null");
            }
        } catch (Exception exception) {
            // Failures while building or posting the reply are only logged.
            exception.printStackTrace();
        }
    }
}
