/*
 * Handles the bridge call ttcjpay.authAlipay by passing the page's infoStr to the registered
 * Alipay auth service. It relays the service's result map back to the page under data from inside
 * onAuthResult. If the service is missing or infoStr is empty, the call fails at once with an
 * empty result map.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAliPaymentService
import com.android.ttcjpaysdk.base.service.ICJPayAlipayAuthService
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayAlipayAuthCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod("ttcjpay.authAlipay")
class XPayAuthAliPayMethod: IXPayBaseMethod() {
    override fun getName() = "ttcjpay.authAlipay"
    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val infoStr = params.optString("infoStr")
        val resultData = HashMap<String, Any>()
        if(CJPayServiceManager.getInstance().getIService(ICJPayAliPaymentService::class.java) != null
                && !TextUtils.isEmpty(infoStr)){
            (CJPayServiceManager.getInstance().getIService(ICJPayAliPaymentService::class.java)
                    as ICJPayAlipayAuthService)
                    .authAlipay(context as Activity, infoStr, true, object : TTCJPayAlipayAuthCallback{
                        override fun onAuthResult(authResult: Map<String, String>) {
                            val resultJSON = JSONObject()
                            try {
                                // Every key-value pair of authResult becomes a string field of the
                                // JSON object; an empty map still reports success with an empty
                                // data object.
                                for ((key, value) in authResult.entries){
                                    resultJSON.put(key, value)
                                }
                                resultData["data"] = resultJSON
                                callback.success(resultData)
                            } catch (e: JSONException){
                                e.printStackTrace()
                                callback.fail(resultData)
                            }
                        }
                    })
        }else{
            callback.fail(resultData)
        }
    }
}
