/*
 * Holds the V3 goods reply, where the same data key holds an encrypted string instead of the Data
 * object used by RocketGoodsResponse.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回商品 V3版本
 */
class RocketGoodsResponseV3(code: Int?, msg: String?, @SerializedName("data")var encryptMessage: String? = null) : BaseResponse(code, msg) {
    /**
     * The output is prefixed RocketGoods and shows the still-encrypted string as data.
     */
    override fun toString(): String {
        return "RocketGoods(code=${code}, msg=${msg}, data=$encryptMessage)"
    }
}
