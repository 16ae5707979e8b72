/*
 * Settings model that Gson fills from the JSON key target_30_compat, defaulting to true when built
 * in Kotlin without that argument.
 */
package com.bytedance.ttgame.tob.common.host.framework.serttings

import com.google.gson.annotations.SerializedName

data class PermissionSettings(
    @SerializedName("target_30_compat")
    val target30Compat: Boolean = true,
)
