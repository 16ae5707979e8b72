package com.android.ttcjpaysdk.base.h5.utils

import org.json.JSONObject

object CJPayXBridgeUtils {
    /** The object's entries as strings; null gives an empty map. */
    @JvmStatic
    fun convertJsonToMap(json: JSONObject?): Map<String, String> {
        val map = HashMap<String, String>()
        json?.keys()?.forEach { map[it] = json.optString(it) }
        return map
    }
}
