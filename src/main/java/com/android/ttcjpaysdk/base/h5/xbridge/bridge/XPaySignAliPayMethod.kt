/*
 * Handles "ttcjpay.signAlipay" by reading appId, merchantId and sign_params from the params and
 * passing them to independentSign on the registered Alipay payment service. The service answers
 * later through OnSignResultCallback, and its code and msg go to the page both at the top level
 * and inside a "data" JSON object.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAliPaymentService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.signAlipay")
class XPaySignAliPayMethod : IXPayBaseMethod() {

    private val name: String = "ttcjpay.signAlipay"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        var paymentService = CJPayServiceManager.getInstance().getIService(ICJPayAliPaymentService::class.java) as ICJPayAliPaymentService?
        val appId = params.optString("appId")
        val merchantId = params.optString("merchantId")
        val signParams = params.optString("sign_params")
        // Null when the passed Context is not an Activity, and that null is handed to
        // independentSign as is.
        val activity = context as? Activity
        // With no Alipay service registered, this block is skipped and the page gets no reply.
        paymentService?.let {
            it?.independentSign(activity, signParams, appId, merchantId, object : ICJPayAliPaymentService.OnSignResultCallback {
                override fun onResult(code: Int, msg: String?) {
                    try {
                        val dataJson = JSONObject()

                        dataJson.put("code", code)
                        dataJson.put("msg", msg)

                        // For example, code 0 and msg "ok" give {code: 0, msg: "ok", data:
                        // {"code":0,"msg":"ok"}}; a failure here falls back to fail with an empty
                        // map, and any exception from that call is ignored.
                        callback.success(mapOf("code" to code, "msg" to msg, "data" to dataJson))
                    } catch (e: Exception) {
                        try {
                            callback.fail(mapOf())
                        } catch (e: Exception) {
                        }
                    }
                }

            })
        }
    }
}
