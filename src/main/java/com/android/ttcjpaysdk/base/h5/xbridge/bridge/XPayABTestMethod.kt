/*
 * Answers the bridge call ttcjpay.abTest by reading the experiment value for the page's
 * ab_setting_key as a String, defaulting to an empty string. It returns that value to the page as
 * data.ab_setting_value through callback.success, and records exposure for the key unless the page
 * opts out.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context

import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.settings.abtest.CJPayABExperimentUtils
import com.android.ttcjpaysdk.base.settings.abtest.CJPayExperimentValue
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod("ttcjpay.abTest")
class XPayABTestMethod : IXPayBaseMethod() {
    override fun getName() = "ttcjpay.abTest"
    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val abSettingKey = params.optString("ab_setting_key")
        val isExposure = params.optString("isExposure")
        val resultData = HashMap<String, Any>()
        val dataObject = JSONObject()
        try {
            val experimentValue = CJPayExperimentValue(abSettingKey, String::class.java, "")
            val abSettingValue = experimentValue.value(false) as String
            // optString gives an empty string for a missing isExposure, which is not "0", so
            // exposure is recorded by default; only the exact string "0" skips it.
            if ("0" != isExposure)
                CJPayABExperimentUtils.exposureWithKey(abSettingKey)
            dataObject.put("ab_setting_value", abSettingValue)
            resultData["data"] = dataObject
            callback.success(resultData)
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }
}
