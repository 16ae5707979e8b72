/*
 * Answers "ttcjpay.getPhoneInfo" by chaining two asynchronous requests on the host's phone carrier
 * service: first the masked phone number, then an auth token. Each step starts only when the
 * previous one produced a non-empty value. A missing service, an empty carrier name, an empty
 * masked phone or an empty token all end in notifyGetPhoneError, which calls fail with data
 * {"result":"0"}. On full success the callback gets data with result "1", carrier, maskPhone and
 * token. The masked number is kept in a one-slot array so the inner token callback can read it.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayAuthTokenResult
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayMaskedPhoneResult
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.getPhoneInfo")
class XPayGetPhoneInfoMethod : IXPayBaseMethod() {
    private val name = "ttcjpay.getPhoneInfo"

    override fun getName(): String = name

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val callBackCenter = CJPayCallBackCenter.getInstance()
        // A null service means the host app provides no carrier support, and the call fails
        // immediately on the else branch below.
        val phoneCarrierService = callBackCenter.getPhoneCarrierService()
        val currentPhoneCarrier: String?
        // Holds the masked phone number between the two carrier callbacks
        val maskPhone = arrayOf<String?>("")
        if (phoneCarrierService != null) {
            currentPhoneCarrier =
                phoneCarrierService.getCurrentPhoneCarrier()
            // The carrier name is read once here, must be non-empty to go on, and is reused
            // unchanged in the final response.
            if (!TextUtils.isEmpty(currentPhoneCarrier)) {
                phoneCarrierService.getMaskedPhoneInfo(object :
                    OnTTCJPayMaskedPhoneResult {
                    override fun onResult(
                        maskedPhone: String?,
                        errorCode: String?,
                        errorMsg: String?
                    ) {
                        if (!TextUtils.isEmpty(maskedPhone)) {
                            maskPhone[0] = maskedPhone
                            // The token request is nested inside the masked-phone callback, so it
                            // runs only after a non-empty masked number has arrived.
                            phoneCarrierService.getAuthToken(object :
                                OnTTCJPayAuthTokenResult {
                                override fun onResult(
                                    token: String?,
                                    fromTelecomCarrierType: String?,
                                    errorCode: String?,
                                    errorMsg: String?
                                ) {
                                    if (!TextUtils.isEmpty(token)) {
                                        val jsonObject = JSONObject()
                                        try {
                                            // result is the string "1", not a number, matching the
                                            // string "0" used by notifyGetPhoneError.
                                            jsonObject.put("result", "1")
                                            jsonObject.put("carrier", currentPhoneCarrier)
                                            jsonObject.put("maskPhone", maskPhone[0])
                                            jsonObject.put("token", token)

                                            val paramsMap = HashMap<String, Any>()
                                            paramsMap["data"] = jsonObject

                                            // The page receives, for example, data
                                            // {"result":"1","carrier":<carrier>,"maskPhone":<masked>,"token":<token>}.
                                            callback.success(paramsMap)
                                        } catch (ignore: JSONException) {
                                        }
                                    } else {
                                        notifyGetPhoneError(callback)
                                    }
                                }
                            })
                        } else {
                            // The carrier's errorCode and errorMsg are not passed on, so the page
                            // sees only result "0" for every failure cause.
                            notifyGetPhoneError(callback)
                        }
                    }
                })
            } else {
                notifyGetPhoneError(callback)
            }
        } else {
            notifyGetPhoneError(callback)
        }
    }

    /**
     * Shared by all four failure branches, so every failure reaches the page in the same shape,
     * data {"result":"0"}, through fail.
     */
    private fun notifyGetPhoneError(callback: ICJPayXBridgeCallback) {
        val jsonObject = JSONObject()
        val paramsMap = HashMap<String, Any>()
        try {
            jsonObject.put("result", "0")
            paramsMap["data"] = jsonObject

            callback.fail(paramsMap)
        } catch (ignore: JSONException) {
        }
    }
}
