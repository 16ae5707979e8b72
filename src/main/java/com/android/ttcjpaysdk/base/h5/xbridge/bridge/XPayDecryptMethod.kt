/*
 * Answers the page's "ttcjpay.decrypt" call by decrypting its data field with CryptoHelper on the
 * main thread. It returns {code, data:{value}} through callback.success, with code 0 for a
 * non-empty plaintext and 1 otherwise.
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

@XBridgeMethod(name = "ttcjpay.decrypt")
class XPayDecryptMethod : IXPayBaseMethod() {
    private val name: String = "ttcjpay.decrypt"
    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // This is read before posting, so the JSON is not touched on the main thread; a missing
        // key gives an empty string.
        val data: String = params.optString("data")
        // The post makes the reply asynchronous: callNative returns before decryption runs.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // Empty input is answered at once without calling CryptoHelper, as {code:1,
                // data:{value:""}}.
                if (TextUtils.isEmpty(data)) {
                    callback.success(hashMapOf<String, Any?>("code" to 1, "data" to hashMapOf<String, Any?>("value" to "")))
                    return
                }
                val decrypt = CryptoHelper.decrypt(data, "x-bridge", "x-bridge")
                val params = HashMap<String, Any?>()
                try {
                    // The code mirrors the result: a non-empty plaintext gives 0, and an empty one
                    // gives 1 with value "".
                    params["code"] = if(decrypt.isEmpty()) 1 else 0
                    val resultMap = HashMap<String, Any?>()
                    resultMap["value"] = if(TextUtils.isEmpty(decrypt)) "" else decrypt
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
