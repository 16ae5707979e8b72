/*
 * Answer to a paid-order notice; the Data constructor defaults need_re_notify to true when it is
 * given no value.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * 通知服务端支付结果的返回，need_re_notify 为 true 时稍后需要再次通知
 */
class NoticeServerResponse(code: Int?, msg: String?, @SerializedName("data") var data: Data? = null) : BaseResponse(code, msg) {
    class Data(@SerializedName("need_re_notify") var need_re_notify: Boolean = true)
}
