/*
 * Sends one monitor event per bridge call, so every call of either bridge type leaves a record.
 */
package com.android.ttcjpaysdk.base.h5.utils

import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import org.json.JSONObject

/**
 * Reports each bridge call.
 */
object ReportUtils {
    enum class BridgeType { H5, Lynx }

    @JvmStatic
    fun uploadLog(method: String, url: String?, type: BridgeType, params: JSONObject?, errorCode: String?, errorMsg: String?) {
        // Null arguments become "" or {}, so every key is always present in the event.
        val json = JSONObject()
        json.put("method", method)
        json.put("url", url ?: "")
        json.put("type", type.name)
        json.put("params", params ?: JSONObject())
        json.put("error_code", errorCode ?: "")
        json.put("error_msg", errorMsg ?: "")
        CJPayCallBackCenter.getInstance().onMonitorEvent("wallet_rd_jsb_call", json)
    }
}
