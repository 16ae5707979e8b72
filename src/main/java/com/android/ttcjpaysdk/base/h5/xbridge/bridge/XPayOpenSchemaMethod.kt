/*
 * Handles "ttcjpay.openAppByScheme" by building a VIEW intent for the "app_scheme" URI taken from
 * the params and starting it from the passed Context; the callback is not used.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.openAppByScheme")
class XPayOpenSchemaMethod : IXPayBaseMethod() {

    private val name: String = "ttcjpay.openAppByScheme"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, bridgeParams: JSONObject, callback: ICJPayXBridgeCallback) {
        try {
            // Any exception from parsing or starting the intent, such as no app handling the
            // scheme, is caught and dropped, so the page gets no reply either way.
            val scheme = bridgeParams.optString("app_scheme")

            val fintent = Intent()
            fintent.data = Uri.parse(scheme)
            fintent.action = "android.intent.action.VIEW"
            context!!.startActivity(fintent)
        } catch (e: Exception) {
        }
    }
}
