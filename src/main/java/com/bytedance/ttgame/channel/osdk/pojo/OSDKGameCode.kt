/*
 * Carries a game code and an open ID, both nullable, which Gson fills from the snake_case JSON
 * keys game_code and osdk_open_id.
 */
package com.bytedance.ttgame.channel.osdk.pojo

import com.google.gson.annotations.SerializedName

data class OSDKGameCode(
        @SerializedName("game_code")
        var gameCode: String?,
        @SerializedName("osdk_open_id")
        var osdkOpenId: String?
)
