/*
 * Holds a goods reply in which Gson parses the JSON key data into a structured Data object rather
 * than a string.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.bytedance.ttgame.rocketapi.pay.Data
import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的商品
 */
class RocketGoodsResponse(code: Int?, msg: String?, @SerializedName("data")var rocketGoods: Data? = null) : BaseResponse(code, msg) {
    /**
     * Prints rocketGoods through Data's own toString, so the detail shown depends on that class.
     */
    override fun toString(): String {
        return "RocketGoods(code=${code}, msg=${msg}, rocketGoods=$rocketGoods)"
    }
}
