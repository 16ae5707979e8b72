package com.bytedance.ttgame.module.share.net

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.mime.TypedFile
import com.google.gson.annotations.SerializedName

/**
 * The GSDK server's side of the background Douyin share: the player's Douyin authorization (kept
 * from an earlier one, or made from the code the Douyin app gave), and the video published on
 * Douyin in the player's name.
 */
interface DouYinShareApi {

    @Headers("Content-Type: application/json")
    @POST("/gsdk/share/douyin/auth")
    fun requestAuth(@Body body: AuthRequestBody): Call<DouYinAuthResponse>

    @POST("/gsdk/share/douyin/video")
    fun publishVideo(
        @Query("open_id") openId: String,
        @Query("access_token") accessToken: String,
        @Query("share_id") shareId: String,
        @Query("title") title: String,
        @Query("anchor") anchor: Boolean,
        @Body video: TypedFile
    ): Call<PublishResponse>

    data class AuthRequestBody(
        @SerializedName("app_id") val appId: String,
        @SerializedName("client_key") val clientKey: String,
        @SerializedName("sdk_open_id") val sdkOpenId: String,
        @SerializedName("auth_code") val authCode: String
    )

    data class PublishResponse(
        @SerializedName("code") val code: Int,
        @SerializedName(value = "msg", alternate = ["message"]) val message: String?
    )
}
