/*
 * Turns each channel-layer app-log call into a JSON object of positional parameters and passes it
 * to the main internal service's sendLog. Every public function is a @JvmStatic wrapper that only
 * fixes the event name. Java callers therefore write AppLogEventUtils.loginFail(...), and all
 * wrappers share the encoding in send.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * The channel layer's app-log events (login, pay, user center, link). Each goes to the app log
 * with its arguments as p0, p1 ...; a GSDKError argument is written as its code and message.
 */
object AppLogEventUtils {
    /**
     * args is the caller's vararg array; with no arguments the event goes out with an empty JSON
     * object.
     */
    private fun send(event: String, args: Array<out Any?>) {
        val params = JSONObject()
        // Keys follow the argument order: for loginFail("wx", error) the params are p0 = "wx" and
        // p1 = the error's code and message joined by a colon. Any other argument is stored by its
        // toString(). A null argument is put as a null value, which JSONObject.put treats as
        // removing the key, so that position is simply absent.
        args.forEachIndexed { i, arg ->
            params.put("p$i", if (arg is GSDKError) "${arg.code}:${arg.message}" else arg?.toString())
        }
        // If getService yields null, the safe call skips sendLog and the event is dropped without
        // any error.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }

    /**
     * Event names are the wrapper names in snake case. The ACCADM wrappers keep those letters
     * joined, so sendUserCenterACCADMBindFail sends send_user_center_accadmbind_fail.
     */
    @JvmStatic fun interfaceRepeatedCall(vararg args: Any?) = send("interface_repeated_call", args)
    @JvmStatic fun loginFail(vararg args: Any?) = send("login_fail", args)
    @JvmStatic fun loginSuccess(vararg args: Any?) = send("login_success", args)
    @JvmStatic fun osdkLoginFail(vararg args: Any?) = send("osdk_login_fail", args)
    @JvmStatic fun osdkLoginGetInfoFail(vararg args: Any?) = send("osdk_login_get_info_fail", args)
    @JvmStatic fun osdkLoginGetInfoStart(vararg args: Any?) = send("osdk_login_get_info_start", args)
    @JvmStatic fun osdkLoginGetInfoSuccess(vararg args: Any?) = send("osdk_login_get_info_success", args)
    @JvmStatic fun osdkLoginStart(vararg args: Any?) = send("osdk_login_start", args)
    @JvmStatic fun osdkLoginSuccess(vararg args: Any?) = send("osdk_login_success", args)
    @JvmStatic fun phoneLinkGetVerificationFail(vararg args: Any?) = send("phone_link_get_verification_fail", args)
    @JvmStatic fun phoneLinkGetVerificationStart(vararg args: Any?) = send("phone_link_get_verification_start", args)
    @JvmStatic fun phoneLinkGetVerificationSuccess(vararg args: Any?) = send("phone_link_get_verification_success", args)
    @JvmStatic fun phoneLinkInputVerification(vararg args: Any?) = send("phone_link_input_verification", args)
    @JvmStatic fun puidSelectOpenIdFail(vararg args: Any?) = send("puid_select_open_id_fail", args)
    @JvmStatic fun puidSelectOpenIdStart(vararg args: Any?) = send("puid_select_open_id_start", args)
    @JvmStatic fun puidSelectOpenIdSuccess(vararg args: Any?) = send("puid_select_open_id_success", args)
    @JvmStatic fun sendAggLoginCall(vararg args: Any?) = send("send_agg_login_call", args)
    @JvmStatic fun sendAntiAddictionAlert(vararg args: Any?) = send("send_anti_addiction_alert", args)
    @JvmStatic fun sendPayFailed(vararg args: Any?) = send("send_pay_failed", args)
    @JvmStatic fun sendPayStart(vararg args: Any?) = send("send_pay_start", args)
    @JvmStatic fun sendPaySuccess(vararg args: Any?) = send("send_pay_success", args)
    @JvmStatic fun sendUserCenterACCADMBindFail(vararg args: Any?) = send("send_user_center_accadmbind_fail", args)
    @JvmStatic fun sendUserCenterACCADMBindStart(vararg args: Any?) = send("send_user_center_accadmbind_start", args)
    @JvmStatic fun sendUserCenterACCADMBindSuccess(vararg args: Any?) = send("send_user_center_accadmbind_success", args)
    @JvmStatic fun sendUserCenterACCADMLinkQueryFail(vararg args: Any?) = send("send_user_center_accadmlink_query_fail", args)
    @JvmStatic fun sendUserCenterACCADMLinkQueryStart(vararg args: Any?) = send("send_user_center_accadmlink_query_start", args)
    @JvmStatic fun sendUserCenterACCADMLinkQuerySuccess(vararg args: Any?) = send("send_user_center_accadmlink_query_success", args)
    @JvmStatic fun sendUserCenterButtonClick(vararg args: Any?) = send("send_user_center_button_click", args)
    @JvmStatic fun sendUserCenterPageView(vararg args: Any?) = send("send_user_center_page_view", args)
}
