/*
 * Forwards a log line from the page to CJPayLogger, picking the logger method from the level
 * string; the callback is never invoked.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import android.text.TextUtils

import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.log.CJPayLogger
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod

import org.json.JSONObject

@XBridgeMethod("ttcjpay.alog")
class XPayALogMethod: IXPayBaseMethod() {
    override fun getName() = "ttcjpay.alog"
    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val level = params.optString("level")
        val tag = params.optString("tag")
        val log = params.optString("log")
        // optString returns an empty string for an absent tag, so both a missing and an empty tag
        // mark the entry as an SDK log.
        val isSdkLog = TextUtils.isEmpty(tag)
        // Matching is case-sensitive, so a level of "info" falls through to debug.
        when(level){
            "INFO"->{
                CJPayLogger.info(tag, log, isSdkLog)
            }
            "WARN"->{
                CJPayLogger.warn(tag, log, isSdkLog)

            }
            "ERROR"->{
                CJPayLogger.error(tag, log, isSdkLog)
            }
            else ->{
                // any other or missing level
                CJPayLogger.debug(tag, log, isSdkLog)

            }
        }

    }
}
