package com.android.ttcjpaysdk.base

import android.content.Context
import org.json.JSONObject

/**
 * What the host app tells the SDK: the process-wide ids and settings in the companion, and per
 * call the merchant, app and risk info of one payment.
 */
class CJPayHostInfo {
    @JvmField
    var context: Context? = null
    @JvmField
    var merchantId: String? = null
    @JvmField
    var appId: String? = null
    @JvmField
    var riskInfo: Map<String, String>? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setRiskInfoParams(riskInfoParams: Map<String, String>?) {
        riskInfo = riskInfoParams
    }

    fun getRiskInfoMap(): Map<String, String>? = riskInfo

    companion object {
        @JvmField
        var applicationContext: Context? = null
        @JvmField
        var did: String? = null
        @JvmField
        var aid: String? = null
        @JvmField
        var uid: String? = null
        @JvmField
        var languageType: String? = null
        /** When set, the SDK's servers are reached at this URL (scheme and host) instead. */
        @JvmField
        var customHostUrl: String? = null

        val helper: Companion
            get() = this

        @JvmStatic
        fun toJson(info: CJPayHostInfo?): JSONObject {
            val json = JSONObject()
            json.put("merchant_id", info?.merchantId ?: "")
            json.put("app_id", info?.appId ?: "")
            json.put("did", did ?: "")
            json.put("aid", aid ?: "")
            json.put("uid", uid ?: "")
            info?.riskInfo?.let { json.put("risk_info", JSONObject(it)) }
            return json
        }

        @JvmStatic
        fun convert(info: CJPayHostInfo?): JSONObject = toJson(info)

        /** The host info as the string parameters of a pay call. */
        fun toPayParams(info: CJPayHostInfo?): Map<String, String> {
            val json = toJson(info)
            return json.keys().asSequence().associateWith { json.optString(it) }
        }
    }
}
