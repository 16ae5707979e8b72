/*
 * Handles "ttcjpay.sendDeviceInfo" by passing the page's "scene" value, held in priceType, to
 * MssdkDeviceInfoSender.sendDeviceInfo; nothing is reported back through the callback.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.serverevent.mssdk.MssdkDeviceInfoSender
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.sendDeviceInfo")
class XPaySendDeviceInfoMethod : IXPayBaseMethod() {

    private val name: String = "ttcjpay.sendDeviceInfo"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // optString returns a string even when "scene" is absent, so sendDeviceInfo always gets a
        // non-null value.
        val priceType = params.optString("scene")
        MssdkDeviceInfoSender.sendDeviceInfo(priceType)
    }
}
