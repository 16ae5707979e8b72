/*
 * Holds a product reply whose payload stays an encrypted string taken from encrypt_ret_msg, while
 * code and msg go to this package's BaseResponse.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * Product response
 */
class ProductResponse(code: Int?, msg: String?, @SerializedName("encrypt_ret_msg")var encryptMessage: String? = null) : BaseResponse(code, msg) {
    /**
     * The output is prefixed RocketGoods and shows encryptMessage under the name data.
     */
    override fun toString(): String {
        return "RocketGoods(code=${code}, msg=${msg}, data=$encryptMessage)"
    }
}
