/*
 * Answers a web page's question about biometric payment on this device. It reads identity and risk
 * parameters from the JSON request, looks up the fingerprint service through the service manager,
 * and builds a result object that always starts with show "1" and bioType "2". Before the query,
 * non-empty uid, did and aid are written into CJPayHostInfo's shared companion fields, so later
 * readers of those fields see this request's values. Depending on onlyReturnDeviceType, the result
 * is returned at once or after the service reports whether fingerprint payment is open.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.h5.R
import com.android.ttcjpaysdk.base.h5.utils.CJPayXBridgeUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintService
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintStateCallback
import com.android.ttcjpaysdk.base.utils.CJPayUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.bioPaymentShowState")
class XPayBioShowStateMethod : IXPayBaseMethod() {

    override fun getName(): String {
        return "ttcjpay.bioPaymentShowState"
    }

    override fun callNative(
        ctx: Context,
        params: JSONObject,
        xBridgeCallback: ICJPayXBridgeCallback
    ) {
        // optString yields an empty string for absent keys, so each identifier below is "" rather
        // than null when the page omits it.
        val appId = params.optString("appId")
        val merchantId = params.optString("merchantId")
        val did = params.optString("did")
        val uid = params.optString("uid")
        val aid = params.optString("aid")
        val timestamp = params.optString("timestamp")
        val signType = params.optString("signType")
        val sign = params.optString("sign")
        val onlyReturnDeviceType = params.optBoolean("onlyReturnDeviceType")
        val riskInfoParams = params.optJSONObject("riskInfoParams")
        val riskParams = CJPayXBridgeUtils.convertJsonToMap(riskInfoParams)
        // Outer map handed to the bridge callback; the JSON result goes under its "data" key, and
        // on failure it is passed empty.
        val finallyResult = HashMap<String, Any>()
        val serviceFingerprint = CJPayServiceManager.getInstance()
            .getIService(ICJPayFingerprintService::class.java)
        if (serviceFingerprint != null) {
            // Per-request host info carries merchant, app and risk data; it is serialized with
            // toJson and passed to the state query.
            val hostInfo = CJPayHostInfo()
            hostInfo.merchantId = merchantId
            hostInfo.appId = appId
            hostInfo.setRiskInfoParams(riskParams)
            // Empty values are skipped so that an identifier already held in the shared field is
            // kept rather than overwritten with "".
            if (!TextUtils.isEmpty(uid)) {
                CJPayHostInfo.uid = uid
            }
            if (!TextUtils.isEmpty(did)) {
                CJPayHostInfo.did = did
            }
            if (!TextUtils.isEmpty(aid)) {
                CJPayHostInfo.aid = aid
            }
            val jsonResult = JSONObject()
            try {
                jsonResult.put("show", "1")
                jsonResult.put("bioType", "2")
                // With the system fingerprint switch off, the response still says show "1" but
                // adds a localized message and style "2"; otherwise msg is empty and no style key
                // is set.
                if (!CJPayUtils.isFingerprintSystemEnabled(ctx)) {
                    jsonResult.put(
                        "msg",
                        ctx.resources?.getString(R.string.cj_pay_h5_fingerprint_system_disabled)
                    )
                    jsonResult.put("style", "2")
                } else {
                    jsonResult.put("msg", "")
                }
            } catch (e: Exception) {
            }
            // Only the device capability is wanted; skip querying the open state
            if (onlyReturnDeviceType) {
                finallyResult["data"] = jsonResult
                xBridgeCallback.success(finallyResult)
            } else {
                // The callback completes the bridge call asynchronously and fills the same
                // jsonResult and finallyResult captured here. Example: enabled true on a device
                // with fingerprint on gives data {show:"1", bioType:"2", msg:"", open:"1"}.
                serviceFingerprint.queryFingerprintState(ctx, uid, object : ICJPayFingerprintStateCallback {
                    override fun onGetState(enabled: Boolean) {
                        try {
                            jsonResult.put("open", if (enabled) "1" else "0")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        finallyResult["data"] = jsonResult
                        xBridgeCallback.success(finallyResult)
                    }
                }, CJPayHostInfo.Companion.toJson(hostInfo))
            }
        } else {
            // Without a registered fingerprint service the page gets fail with an empty map and no
            // message.
            xBridgeCallback.fail(finallyResult)
        }
    }
}
