/*
 * Gson-mapped server status; isSuccess is true only when code is exactly 0, so a missing code
 * counts as a failure.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的状态码与信息，code 为 0 表示成功
 */
open class BaseResponse(@SerializedName("code") var code: Int?, @SerializedName("message") var msg: String?) {
    val isSuccess: Boolean
        get() = code == 0
}
