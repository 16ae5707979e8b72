package com.android.ttcjpaysdk.base.network

import org.json.JSONObject

/**
 * The answer of a request: the server's JSON, or on failure a JSON with error_code and error_msg.
 */
interface CJPayNetworkCallback {
    fun onSuccess(json: JSONObject)

    fun onFailure(json: JSONObject)
}
