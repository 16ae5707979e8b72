/*
 * Fixes the event names for channel pay and anti-addiction alerts and passes them to
 * PayLogEventUtils.send, which writes the pay info fields before the given extras.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo

/**
 * 渠道支付与防沉迷提示的 AppLog 事件。
 */
object PayAppLogEventUtils {
    fun sendPayStart(info: RocketPayInfo) = PayLogEventUtils.send("pay_start", info, emptyMap<String, Any>())
    fun sendPaySuccess(info: RocketPayInfo, extra: Map<String?, Any?>) = PayLogEventUtils.send("pay_success", info, extra)
    fun sendPayFailed(info: RocketPayInfo, extra: Map<String?, Any?>) = PayLogEventUtils.send("pay_failed", info, extra)

    /**
     * This event has no pay info, so it carries only error_code, is_login and error_msg.
     */
    fun sendAntiAddictionAlert(code: Int, isLogin: Boolean, msg: String?) =
        PayLogEventUtils.send("anti_addiction_alert", null, mapOf("error_code" to code, "is_login" to isLogin, "error_msg" to msg))
}
