/*
 * Builds pay-flow log events. send puts the product, role, amount and duration from the pay info
 * into one JSON object, adds the caller's extra fields, and passes the object to the main internal
 * service's sendLog. The public gsdk_pay_* functions fix the event names and reach send through a
 * private overload that unpacks a JSONObject of extras.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import org.json.JSONObject

/**
 * 支付流程的埋点：每个事件带上支付信息（商品、角色、金额、耗时）和调用方给的字段。
 */
object PayLogEventUtils {

    internal fun send(event: String, info: RocketPayInfo?, extra: Map<*, *>) {
        val params = JSONObject()
        if (info != null) {
            params.put("product_id", info.productId)
            params.put("role_id", info.roleId)
            params.put("amount", info.amount)
            params.put("duration", info.duration)
        }
        // Extras are written after the pay info, so an extra named amount overwrites that field.
        // Keys go through toString(), so a null key becomes "null". A null value removes the key,
        // so a null error_msg is simply absent.
        extra.forEach { (key, value) -> params.put(key.toString(), value) }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }

    /**
     * Converts JSONObject extras to a key-to-value map with opt; a null object becomes an empty
     * map, and then only the pay info is sent.
     */
    private fun send(event: String, info: RocketPayInfo?, extra: JSONObject?) =
        send(event, info, extra?.keys()?.asSequence()?.associateWith { extra.opt(it) } ?: emptyMap<String, Any>())

    fun payCall(info: RocketPayInfo, extra: JSONObject? = null) = send("gsdk_pay_call", info, extra)
    fun payStartCreateOrder(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_start_create_order", info, extra)
    fun payCreateOrder(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_create_order", info, extra)
    fun payCreateOrderFail(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_create_order_fail", info, extra)
    fun payStart(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_start", info, extra)
    fun paySuccess(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_success", info, extra)
    fun payFailed(info: RocketPayInfo, extra: JSONObject) = send("gsdk_pay_failed", info, extra)
    fun simulatorCall() = send("gsdk_pay_simulator_call", null, null as JSONObject?)
    fun simulatorResult(extra: JSONObject) = send("gsdk_pay_simulator_result", null, extra)
}
