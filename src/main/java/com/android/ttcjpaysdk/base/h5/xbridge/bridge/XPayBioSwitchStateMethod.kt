/*
 * Turns biometric payment on or off for a web page. Request parameters are read, shared host
 * identifiers are updated, and one switch callback is passed to either openFingerprint or
 * closeFingerprint depending on the "open" value. That callback turns the service's result into a
 * JSON object with code, bioPaymentState, style and a localized or service-provided msg. It always
 * reports through xBridgeCallback.success, so a failed switch still reaches the page as a success
 * call with code "1". Only a missing fingerprint service produces fail.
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
import com.android.ttcjpaysdk.base.service.ICJPayFingerprintSwitchCallback
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.switchBioPaymentState")
class XPayBioSwitchStateMethod : IXPayBaseMethod() {

    override fun getName(): String {
        return "ttcjpay.switchBioPaymentState"
    }

    override fun callNative(
        ctx: Context,
        params: JSONObject,
        xBridgeCallback: ICJPayXBridgeCallback
    ) {
        val appId = params.optString("appId")
        val merchantId = params.optString("merchantId")
        val did = params.optString("did")
        val uid = params.optString("uid")
        // The "open" key holds the requested state; only the exact string "1" opens, while "0",
        // any other value or an absent key ("") leads to closing.
        val state = params.optString("open")
        val signType = params.optString("signType")
        val sign = params.optString("sign")
        val timestamp = params.optString("timestamp")
        // Order number, verification type and info, and source are forwarded only to
        // openFingerprint; closing uses just uid and host info.
        val memberBizOrderNo = params.optString("member_biz_order_no")
        val verifyType = params.optString("verify_type")
        val verifyInfo = params.optJSONObject("verify_info")
        val riskInfoParams = params.optJSONObject("riskInfoParams")
        val riskParams = CJPayXBridgeUtils.convertJsonToMap(riskInfoParams)
        val source = params.optString("source")
        val finallyResult = HashMap<String, Any>()
        val serviceFingerprint = CJPayServiceManager.getInstance()
            .getIService(ICJPayFingerprintService::class.java)
        if (serviceFingerprint != null) {
            val hostInfo = CJPayHostInfo()
            hostInfo.merchantId = merchantId
            hostInfo.appId = appId
            hostInfo.setRiskInfoParams(riskParams)
            // Non-empty uid and did overwrite CJPayHostInfo's shared companion fields, which stay
            // set after this call returns.
            if (!TextUtils.isEmpty(uid)) {
                CJPayHostInfo.uid = uid
            }
            if (!TextUtils.isEmpty(did)) {
                CJPayHostInfo.did = did
            }
            // Built once before the branch so that opening and closing share identical result
            // formatting.
            val callback = object : ICJPayFingerprintSwitchCallback {
                override fun onResult(
                    success: Boolean,
                    bioEnabled: Boolean,
                    errorMsg: String?,
                    style: Int
                ) {
                    val jsonResult = JSONObject()
                    try {
                        // code mirrors success as "0" or "1", bioPaymentState mirrors bioEnabled,
                        // and style is the service's integer passed through unchanged.
                        jsonResult.put("code", if (success) "0" else "1")
                        jsonResult.put("bioPaymentState", if (bioEnabled) "1" else "0")
                        jsonResult.put("style", style)
                        if (success) {
                            if (bioEnabled) {
                                jsonResult.put(
                                    "msg",
                                    ctx.getString(R.string.cj_pay_fingerprint_enable_succeeded_tips)
                                )
                            } else {
                                jsonResult.put(
                                    "msg",
                                    ctx.getString(R.string.cj_pay_fingerprint_disable_succeeded)
                                )
                            }
                        } else {
                            // A non-empty errorMsg from the service wins; otherwise the default
                            // text is chosen by bioEnabled. Example: success false, bioEnabled
                            // false and errorMsg null give code "1", bioPaymentState "0" and the
                            // enable-failed string.
                            if (TextUtils.isEmpty(errorMsg)) {
                                if (!bioEnabled) {
                                    jsonResult.put(
                                        "msg",
                                        ctx.getString(R.string.cj_pay_fingerprint_enable_failed)
                                    )
                                } else {
                                    jsonResult.put(
                                        "msg",
                                        ctx.getString(R.string.cj_pay_fingerprint_disable_failed)
                                    )
                                }
                            } else {
                                jsonResult.put("msg", errorMsg)
                            }
                        }

                    } catch (e: Exception) {
                    }
                    // Reached on both success and failure of the switch, so the page must read
                    // code inside data to tell them apart.
                    finallyResult["data"] = jsonResult
                    xBridgeCallback.success(finallyResult)
                }
            }
            if ("1" == state) {
                serviceFingerprint.openFingerprint(
                    ctx,
                    uid,
                    callback,
                    CJPayHostInfo.Companion.toJson(hostInfo),
                    memberBizOrderNo,
                    verifyType,
                    verifyInfo,
                    source
                )
            } else {
                serviceFingerprint.closeFingerprint(
                    ctx,
                    uid,
                    CJPayHostInfo.Companion.toJson(hostInfo),
                    callback
                )
            }
        } else {
            // fail carries the still-empty finallyResult, with no code or message.
            xBridgeCallback.fail(finallyResult)
        }
    }
}
