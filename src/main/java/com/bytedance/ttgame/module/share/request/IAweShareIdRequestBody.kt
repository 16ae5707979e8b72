/*
 * Holds the JSON body posted by Request.requestAweShareId, with each property sent under a
 * snake_case key.
 */
package com.bytedance.ttgame.module.share.request

import com.google.gson.annotations.SerializedName

data class IAweShareIdRequestBody(
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("client_key")
    val clientKey: String,
    @SerializedName("default_hashtag")
    val defaultHashTag: String,
)
