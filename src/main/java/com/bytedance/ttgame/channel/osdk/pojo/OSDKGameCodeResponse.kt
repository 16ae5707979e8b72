/*
 * Wraps an OSDKGameCode, read by Gson from the JSON key data, on top of the account module's
 * BaseResponse.
 */
package com.bytedance.ttgame.channel.osdk.pojo

import com.bytedance.ttgame.sdk.module.account.pojo.BaseResponse
import com.google.gson.annotations.SerializedName

data class OSDKGameCodeResponse(
        @SerializedName("data")
        var data: OSDKGameCode?,
) : BaseResponse()
