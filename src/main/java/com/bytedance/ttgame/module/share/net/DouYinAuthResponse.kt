package com.bytedance.ttgame.module.share.net

import com.google.gson.annotations.SerializedName

/**
 * The player's Douyin authorization: the Douyin open id and access token the video is published
 * with.
 */
data class DouYinAuthResponse(
    @SerializedName("code") val code: Int,
    @SerializedName(value = "msg", alternate = ["message"]) val message: String?,
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("dy_open_id") val dyOpenId: String?,
        @SerializedName("dy_access_token") val dyAccessToken: String?
    )
}
