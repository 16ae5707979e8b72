/*
 * Handles the web bridge call "ttcjpay.goSettings" by starting the system Settings screen with
 * Settings.ACTION_SETTINGS from the passed Context; the request params are ignored and the
 * callback is not called.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.goSettings")
class XPayGoSettingsMethod : IXPayBaseMethod() {

    private val name: String = "ttcjpay.goSettings"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        context!!.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
