/*
 * Gson model of the account-info response: a log id plus the data object, added to BaseResponse's
 * own fields.
 */
package com.bytedance.ttgame.channel.entity

import com.bytedance.ttgame.sdk.module.account.pojo.BaseResponse
import com.google.gson.annotations.SerializedName

data class OSAccountInfoResponse(
    @SerializedName("log_id")
    val logId: String?,

    @SerializedName("data")
    val osAccountInfoList: OSAccountInfoList
) : BaseResponse()
