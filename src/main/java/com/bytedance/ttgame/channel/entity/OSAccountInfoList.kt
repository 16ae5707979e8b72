/*
 * Gson model for the JSON array of per-OS account entries under the "list" key.
 */
package com.bytedance.ttgame.channel.entity

import com.google.gson.annotations.SerializedName

data class OSAccountInfoList(
    @SerializedName("list")
    val osAccountInfos: List<OSAccountItem>
)
