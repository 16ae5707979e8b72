/*
 * Holds the JSON body posted by Request.requestAweShareVideoInfo, pairing share_id with the same
 * app_id and client_key keys.
 */
package com.bytedance.ttgame.module.share.request

import com.google.gson.annotations.SerializedName

data class IAweShareVideoInfoRequestBody(
        @SerializedName("share_id")
        val shareId: String,
        @SerializedName("app_id")
        val appId: Int,
        @SerializedName("client_key")
        val clientKey: String,
)
