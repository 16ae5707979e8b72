/*
 * Answers the page's "ttcjpay.encrypt" call by encrypting its data field with CryptoHelper on the
 * main thread. It returns code, the CryptoHelper version and data.value through callback.success.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.ttcjpaysdk.base.encrypt.CryptoHelper
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.encrypt")
class XPayEncryptMethod : IXPayBaseMethod() {
    private val name: String = "ttcjpay.encrypt"
    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val data: String = params.optString("data")
        val publicKey: String = params.optString("public_key")
        // Both keys are read up front, but only one is used, picked later by
        // CryptoHelper.useIsecKey(), so the page may send both.
        val isecKey: String = params.optString("isec_key")
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // The key choice is made when the posted runnable runs, not when callNative is
                // called.
                val key = if(CryptoHelper.useIsecKey())  isecKey else publicKey
                // Empty data skips CryptoHelper.encrypt and yields "", which then produces code 1.
                val encrypt = if (TextUtils.isEmpty(data)) "" else CryptoHelper.encrypt(data, key, "x-bridge")

                val params = HashMap<String, Any?>()
                try {
                    params["code"] = if(encrypt.isEmpty()) 1 else 0
                    // The version is added to every reply, including failed ones with code 1.
                    params["version"] = CryptoHelper.getVersion()
                    val resultMap = HashMap<String, Any>()
                    resultMap["value"] = if(TextUtils.isEmpty(encrypt)) "" else encrypt
                    params["data"] = resultMap

                    callback.success(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
