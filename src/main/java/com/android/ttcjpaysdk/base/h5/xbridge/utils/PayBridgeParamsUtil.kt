package com.android.ttcjpaysdk.base.h5.xbridge.utils

import com.bytedance.ies.xbridge.XReadableMap
import org.json.JSONObject

object PayBridgeParamsUtil {
    /** A page's call parameters as JSON. */
    @JvmStatic
    fun convertReadableMapToJson(params: XReadableMap): JSONObject = JSONObject(params.toMap())
}
