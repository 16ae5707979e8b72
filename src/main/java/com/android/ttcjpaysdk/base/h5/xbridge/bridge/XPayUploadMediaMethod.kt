/*
 * Bridges ttcjpay.uploadMedia to JSBMediaUtil.uploadMedia. callNative copies the upload settings
 * out of the request and passes them along with an adapter. The adapter gives the utility the
 * calling Activity and no WebView, and it turns each BridgeResult into a call to the H5 callback.
 * Each result leads to exactly one success or fail call.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.android.ttcjpaysdk.base.h5.jsb.JSBMediaUtil
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.bridge.js.webview.BridgeWebViewHolder
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.uploadMedia")
class XPayUploadMediaMethod : IXPayBaseMethod() {
    private val name = "ttcjpay.uploadMedia"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        // Absent keys leave empty strings and a compress_limit of 0, because optString and optInt
        // return these defaults.
        var filePath = ""
        var header = ""
        var paramsStr = ""
        var publicKey = ""
        var isecKey = ""
        var compressLimit = 0
        var url = ""
        try {
            filePath = params.optString("file_path")
            header = params.optString("header")
            paramsStr = params.optString("params")
            publicKey = params.optString("public_key")
            isecKey = params.optString("isec_key")
            compressLimit = params.optInt("compress_limit")
            url = params.optString("url")
        } catch (e: Exception) {
            // ignore
        }
        JSBMediaUtil.uploadMedia(object : BridgeCallback {
            override fun getActivity(): Activity? {
                // as? yields null when the context is not an Activity, and the utility then gets
                // no Activity.
                return context as? Activity
            }

            override fun getWebView(): WebView? {
                return null
            }

            override fun getWebViewHolder(): BridgeWebViewHolder? {
                return null
            }

            override fun onResult(bridgeResult: BridgeResult) {
                // Code 0 means success and carries data. Any other code calls fail with code and
                // msg only, so data is dropped.
                if (bridgeResult.code == 0) {
                    callback.success(mapOf("code" to bridgeResult.code, "msg" to bridgeResult.msg, "data" to bridgeResult.data))
                } else {
                    callback.fail(mapOf("code" to bridgeResult.code, "msg" to bridgeResult.msg))
                }
            }
        }, filePath, header, paramsStr, publicKey, isecKey, compressLimit, url)
    }
}
