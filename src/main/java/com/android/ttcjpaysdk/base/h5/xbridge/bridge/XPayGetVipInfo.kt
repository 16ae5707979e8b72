/*
 * Answers the web bridge call "ttcjpay.vipInfo" by adding the SDK settings' VIP flag to the
 * caller's own params and returning them under "data".
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.vipInfo")
class XPayGetVipInfo(private val name: String = "ttcjpay.vipInfo") : IXPayBaseMethod() {

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val data = mutableMapOf<String, Any>()
        try {
            // The incoming params object is written in place, so every key the page sent comes
            // back next to "is_vip"; a JSONException sends fail with an empty map.
            params.put("is_vip", CJPaySettingsManager.getInstance().isVip)
            data["data"] = params
            callback.success(data)
        } catch (e: JSONException) {
            callback.fail(data)
        }
    }
}
