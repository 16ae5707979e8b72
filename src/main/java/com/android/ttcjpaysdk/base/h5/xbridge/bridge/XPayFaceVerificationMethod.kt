/*
 * Forwards the web call "ttcjpay.faceVerification" to the SDK's face-liveness flow and returns its
 * result to the page as JSON. callNative copies scene, ticket, mode and cert_app_id from the
 * params into a string map, using empty strings when a key is missing, and adds use_new_api
 * "true". It passes that map to CJPayCallBackCenter.doFaceLive, with the context cast to Activity.
 * When the liveness callback fires, the result is reshaped into code, errMsg, ticket and faceData.
 * The raw result is handed to the face-check service for video upload when that service is
 * registered, and success is then posted through ThreadUtils.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayFaceCheckService
import com.android.ttcjpaysdk.base.utils.ThreadUtils
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayDoFaceLive
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.faceVerification")
class XPayFaceVerificationMethod: IXPayBaseMethod() {
    private val name: String = "ttcjpay.faceVerification"

    override fun getName(): String = name

    override fun callNative(
        context: Context,
        params: JSONObject,
        callback: ICJPayXBridgeCallback
    ) {
        val paramsMap = HashMap<String, String>()
        val scene = params.optString("scene")
        paramsMap["scene"] = scene

        val ticket = params.optString("ticket")
        paramsMap["ticket"] = ticket

        val mode = params.optString("mode")
        paramsMap["mode"] = mode

        val certAppId = params.optString("cert_app_id")
        paramsMap["cert_app_id"] = certAppId

        paramsMap["use_new_api"] = "true"

        // The cast requires callers to pass an Activity context. Any other Context type throws
        // ClassCastException here, before doFaceLive runs.
        CJPayCallBackCenter.getInstance().doFaceLive(context as Activity, paramsMap, object :
            TTCJPayDoFaceLive.TTCJPayFaceLiveCallback {
            override fun onResult(result: JSONObject?) {
                val data = JSONObject()
                try {
                    // Any exception in this block, including a null result, is caught below. In
                    // that case data keeps only the fields put before the failure, and success is
                    // still reported.
                    val code = result!!.optInt("errorCode")
                    val errorMsg = result.optString("errorMsg")
                    data.put("code", code)
                    data.put("errMsg", errorMsg)
                    data.put("ticket", result.optString("ticket"))
                    // faceData is jsonData.sdk_data when jsonData exists and an empty string
                    // otherwise.
                    data.put(
                        "faceData",
                        if (result.has("jsonData")) result.optJSONObject("jsonData")
                            .optString("sdk_data") else ""
                    )
                    CJPayServiceManager.getInstance()
                        .getIService(ICJPayFaceCheckService::class.java)?.let {
                            it.uploadFaceVideo(
                                result,
                                "xbridge_faceVerification"
                            )
                        }
                } catch (ignore: Exception) {
                }
                // success is called whatever errorCode says, so the page must read data.code to
                // tell a passed check from a failed one.
                val callBackDataMap = HashMap<String, Any>()
                callBackDataMap["data"] = data
                // The reply goes through ThreadUtils.post instead of calling callback directly
                // inside the liveness callback.
                ThreadUtils.instance.post(Runnable { callback.success(callBackDataMap) })
            }
        })
    }
}
