/*
 * Holds a restore-subscription reply with the same shape as ProductResponse: code and msg go to
 * BaseResponse, and the encrypted encrypt_ret_msg string is kept unparsed.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * Restore Subscription
 */
class RestoreSubscriptionResponse(code: Int?, msg: String?, @SerializedName("encrypt_ret_msg")var encryptMessage: String? = null) : BaseResponse(code, msg) {
    /**
     * The output is prefixed RocketGoods and lists encryptMessage as data, exactly as
     * ProductResponse does.
     */
    override fun toString(): String {
        return "RocketGoods(code=${code}, msg=${msg}, data=$encryptMessage)"
    }
}
