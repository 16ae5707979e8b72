/*
 * Lets a web page pick media by forwarding its camera, source, compression and DCIM options to
 * JSBMediaUtil.chooseMedia. That utility expects an IBridgeContext, so an anonymous adapter
 * supplies only an activity and routes the BridgeResult back to the xBridge callback.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.android.ttcjpaysdk.base.h5.jsb.JSBMediaUtil
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.bridge.js.webview.IWebView
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

/**
 * 选择媒体文件
 *
 */
@XBridgeMethod(name = "ttcjpay.chooseMedia")
class XPayChooseMediaMethod : IXPayBaseMethod() {
    override fun getName(): String {
        return "ttcjpay.chooseMedia"
    }

    override fun callNative(
        ctx: Context,
        params: JSONObject,
        xBridgeCallback: ICJPayXBridgeCallback
    ) {

        // Defaults apply when keys are absent: optString gives "" for the string options and
        // optInt gives 0 for compress_size.
        var cameraType = ""
        var sourceType = ""
        var compressSize = 0
        var saveToDcim = ""

        try {
            cameraType = params.optString("camera_type")
            sourceType = params.optString("source_type")
            compressSize = params.optInt("compress_size")
            saveToDcim = params.optString("save_to_dcim")
        }catch(e: Exception) {

        }

        JSBMediaUtil.chooseMedia(object : IBridgeContext{
            override fun getIWebView(): IWebView? {
                return null
            }

            override fun getActivity(): Activity? {
                // The activity is the call's Context only when it is an Activity; any other
                // Context yields null, and both web view getters return null.
                return ctx as? Activity
            }

            override fun getWebView(): WebView? {
                return null
            }

            override fun callback(result: BridgeResult) {
                // Code 0 counts as success and forwards code, msg and data; any other code reports
                // fail with code and msg only, dropping data.
                if (result.code == 0) {
                    xBridgeCallback.success(
                        mapOf("code" to result.code, "msg" to result.msg, "data" to result.data)
                    )
                } else {
                    xBridgeCallback.fail(mapOf("code" to result.code, "msg" to result.msg))
                }
            }

        }, cameraType, sourceType, compressSize, saveToDcim)

    }
}
