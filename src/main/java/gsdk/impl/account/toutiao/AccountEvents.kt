/*
 * Turns account-module events into log calls. Every method of the tracker objects forwards a fixed
 * event name and its arguments to AccountEvents.send. send builds a JSONObject and passes it to
 * the main internal service's sendLog under "gsdk_account_" plus that name. The trackers keep no
 * state, so each call is one independent log entry. Some names are shared across objects, such as
 * report, report_error, report_network_error, report_page_click, report_page_show,
 * report_send_code and report_send_code_success, so the log entry alone does not show which object
 * sent it.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * The account module's events. Each one goes to the app log under the account prefix, with its
 * arguments as p0, p1 ...; a GSDKError argument is written as its code and message.
 */
internal object AccountEvents {
    /**
     * Each argument's index gives its key. For example, send("click", arrayOf("login", "phone",
     * null)) produces {"p0":"login","p1":"phone"}. p2 is absent because JSONObject.put with a null
     * value removes the key. A GSDKError with code 5 and message "x" is written as "5:x".
     */
    @JvmStatic
    fun send(event: String, args: Array<out Any?>) {
        // A new JSONObject is built for every call, so nothing from an earlier event carries over.
        val params = JSONObject()
        // Keys follow argument order. If a caller reorders its arguments, the meaning of p0, p1
        // and so on changes for that event.
        args.forEachIndexed { i, arg ->
            params.put("p$i", if (arg is GSDKError) "${arg.code}:${arg.message}" else arg?.toString())
        }
        // The service lookup is null-safe. When IMainInternalService is not registered, the event
        // is dropped without an error.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("gsdk_account_$event", params)
    }
}

/** Events of the login pages and account dialogs. */
object LoginEventTracker {
    /**
     * The vararg array is passed to send as it is. From Kotlin, an array passed without the spread
     * operator becomes a single p0 holding the array's toString. From Java, an Object[] fills p0,
     * p1 and so on.
     */
    @JvmStatic fun clickBack(vararg args: Any?) = AccountEvents.send("click_back", args)
    @JvmStatic fun clickClose(vararg args: Any?) = AccountEvents.send("click_close", args)
    @JvmStatic fun clickConfirm(vararg args: Any?) = AccountEvents.send("click_confirm", args)
    @JvmStatic fun clickSendCode(vararg args: Any?) = AccountEvents.send("click_send_code", args)
    @JvmStatic fun confirmDuration(vararg args: Any?) = AccountEvents.send("confirm_duration", args)
    @JvmStatic fun countDownFinish(vararg args: Any?) = AccountEvents.send("count_down_finish", args)
    @JvmStatic fun firstInputDuration(vararg args: Any?) = AccountEvents.send("first_input_duration", args)
    @JvmStatic fun onLoginStart(vararg args: Any?) = AccountEvents.send("on_login_start", args)
    @JvmStatic fun pageClick(vararg args: Any?) = AccountEvents.send("page_click", args)
    @JvmStatic fun pageShow(vararg args: Any?) = AccountEvents.send("page_show", args)
    /**
     * Shares the "report" name with EventReporter.report.
     */
    @JvmStatic fun report(vararg args: Any?) = AccountEvents.send("report", args)
    @JvmStatic fun reportCodeInput(vararg args: Any?) = AccountEvents.send("report_code_input", args)
    /**
     * Shares "report_error" with EventReporter.reportError, and reportNetworkError next to it
     * shares its name too.
     */
    @JvmStatic fun reportError(vararg args: Any?) = AccountEvents.send("report_error", args)
    @JvmStatic fun reportExit(vararg args: Any?) = AccountEvents.send("report_exit", args)
    @JvmStatic fun reportNetworkError(vararg args: Any?) = AccountEvents.send("report_network_error", args)
    @JvmStatic fun reportPageClick(vararg args: Any?) = AccountEvents.send("report_page_click", args)
    @JvmStatic fun reportPageShow(vararg args: Any?) = AccountEvents.send("report_page_show", args)
    /**
     * The name "report_send_code" is also sent by LoginStatReporter.reportSendCode.
     */
    @JvmStatic fun reportSendCode(vararg args: Any?) = AccountEvents.send("report_send_code", args)
    @JvmStatic fun reportSendCodeFailure(vararg args: Any?) = AccountEvents.send("report_send_code_failure", args)
    @JvmStatic fun reportSendCodeSuccess(vararg args: Any?) = AccountEvents.send("report_send_code_success", args)
    @JvmStatic fun reportVerifyCode(vararg args: Any?) = AccountEvents.send("report_verify_code", args)
    @JvmStatic fun reportVerifyCodeFailure(vararg args: Any?) = AccountEvents.send("report_verify_code_failure", args)
    @JvmStatic fun reportVerifyCodeSuccess(vararg args: Any?) = AccountEvents.send("report_verify_code_success", args)
    /**
     * Duration events add no timing of their own. The duration appears only if the caller passes
     * it as an argument.
     */
    @JvmStatic fun sendCodeFailDuration(vararg args: Any?) = AccountEvents.send("send_code_fail_duration", args)
    @JvmStatic fun sendCodeResult(vararg args: Any?) = AccountEvents.send("send_code_result", args)
    @JvmStatic fun sendCodeSceneResult(vararg args: Any?) = AccountEvents.send("send_code_scene_result", args)
    @JvmStatic fun sendCodeStart(vararg args: Any?) = AccountEvents.send("send_code_start", args)
    @JvmStatic fun sendCodeSuccessDuration(vararg args: Any?) = AccountEvents.send("send_code_success_duration", args)
    @JvmStatic fun setPasswordFail(vararg args: Any?) = AccountEvents.send("set_password_fail", args)
    @JvmStatic fun setPasswordFailDuration(vararg args: Any?) = AccountEvents.send("set_password_fail_duration", args)
    @JvmStatic fun setPasswordResult(vararg args: Any?) = AccountEvents.send("set_password_result", args)
    @JvmStatic fun setPasswordShow(vararg args: Any?) = AccountEvents.send("set_password_show", args)
    @JvmStatic fun setPasswordSuccessDuration(vararg args: Any?) = AccountEvents.send("set_password_success_duration", args)
    @JvmStatic fun trackAction(vararg args: Any?) = AccountEvents.send("track_action", args)
    @JvmStatic fun trackAuthorizeFail(vararg args: Any?) = AccountEvents.send("track_authorize_fail", args)
    @JvmStatic fun trackAuthorizeStart(vararg args: Any?) = AccountEvents.send("track_authorize_start", args)
    @JvmStatic fun trackAuthorizeSuccess(vararg args: Any?) = AccountEvents.send("track_authorize_success", args)
    @JvmStatic fun trackCancel(vararg args: Any?) = AccountEvents.send("track_cancel", args)
    @JvmStatic fun trackClick(vararg args: Any?) = AccountEvents.send("track_click", args)
    @JvmStatic fun trackDialogClose(vararg args: Any?) = AccountEvents.send("track_dialog_close", args)
    @JvmStatic fun trackDialogShow(vararg args: Any?) = AccountEvents.send("track_dialog_show", args)
    @JvmStatic fun trackError(vararg args: Any?) = AccountEvents.send("track_error", args)
    @JvmStatic fun trackErrorWithLogId(vararg args: Any?) = AccountEvents.send("track_error_with_log_id", args)
    @JvmStatic fun trackExit(vararg args: Any?) = AccountEvents.send("track_exit", args)
    @JvmStatic fun trackGuestDialogClick(vararg args: Any?) = AccountEvents.send("track_guest_dialog_click", args)
    @JvmStatic fun trackLoginClick(vararg args: Any?) = AccountEvents.send("track_login_click", args)
    /**
     * trackLoginError, trackLoginFail and trackLoginFailed send three different event names, so
     * the log keeps them apart.
     */
    @JvmStatic fun trackLoginError(vararg args: Any?) = AccountEvents.send("track_login_error", args)
    @JvmStatic fun trackLoginFail(vararg args: Any?) = AccountEvents.send("track_login_fail", args)
    @JvmStatic fun trackLoginFailed(vararg args: Any?) = AccountEvents.send("track_login_failed", args)
    @JvmStatic fun trackLoginStart(vararg args: Any?) = AccountEvents.send("track_login_start", args)
    @JvmStatic fun trackMoreLoginWaysClick(vararg args: Any?) = AccountEvents.send("track_more_login_ways_click", args)
    /**
     * The one-key events use separate names for auth success and authorize success, so neither is
     * written under the other's name.
     */
    @JvmStatic fun trackOneKeyAuthSuccess(vararg args: Any?) = AccountEvents.send("track_one_key_auth_success", args)
    @JvmStatic fun trackOneKeyAuthorizeFail(vararg args: Any?) = AccountEvents.send("track_one_key_authorize_fail", args)
    @JvmStatic fun trackOneKeyAuthorizeSuccess(vararg args: Any?) = AccountEvents.send("track_one_key_authorize_success", args)
    @JvmStatic fun trackOneKeyLoginStart(vararg args: Any?) = AccountEvents.send("track_one_key_login_start", args)
    @JvmStatic fun trackOneKeyLoginSuccess(vararg args: Any?) = AccountEvents.send("track_one_key_login_success", args)
    @JvmStatic fun trackOtherLoginClick(vararg args: Any?) = AccountEvents.send("track_other_login_click", args)
    @JvmStatic fun trackPageShow(vararg args: Any?) = AccountEvents.send("track_page_show", args)
    @JvmStatic fun trackPanelShow(vararg args: Any?) = AccountEvents.send("track_panel_show", args)
    /**
     * Like the other duration events, this one records only the arguments it receives; send adds
     * no time.
     */
    @JvmStatic fun trackPanelShowWithDuration(vararg args: Any?) = AccountEvents.send("track_panel_show_with_duration", args)
    @JvmStatic fun trackUnbindResult(vararg args: Any?) = AccountEvents.send("track_unbind_result", args)
    @JvmStatic fun trackUnbindStart(vararg args: Any?) = AccountEvents.send("track_unbind_start", args)
    @JvmStatic fun trackUpgradeResult(vararg args: Any?) = AccountEvents.send("track_upgrade_result", args)
    @JvmStatic fun trackVisitorLoginStart(vararg args: Any?) = AccountEvents.send("track_visitor_login_start", args)
    @JvmStatic fun trackVisitorLoginSuccess(vararg args: Any?) = AccountEvents.send("track_visitor_login_success", args)
}

/** Events of the user center and of the passport logins. */
object EventReporter {
    /**
     * EventReporter's names are built the same way as LoginEventTracker's, so this "report" entry
     * cannot be told apart from that object's report.
     */
    @JvmStatic fun report(vararg args: Any?) = AccountEvents.send("report", args)
    @JvmStatic fun reportAuthStart(vararg args: Any?) = AccountEvents.send("report_auth_start", args)
    @JvmStatic fun reportAuthSuccess(vararg args: Any?) = AccountEvents.send("report_auth_success", args)
    @JvmStatic fun reportBindDialog(vararg args: Any?) = AccountEvents.send("report_bind_dialog", args)
    @JvmStatic fun reportBindError(vararg args: Any?) = AccountEvents.send("report_bind_error", args)
    @JvmStatic fun reportBindResult(vararg args: Any?) = AccountEvents.send("report_bind_result", args)
    @JvmStatic fun reportClick(vararg args: Any?) = AccountEvents.send("report_click", args)
    @JvmStatic fun reportClose(vararg args: Any?) = AccountEvents.send("report_close", args)
    /**
     * reportCost and reportTime write only the caller's arguments; no clock is read here.
     */
    @JvmStatic fun reportCost(vararg args: Any?) = AccountEvents.send("report_cost", args)
    @JvmStatic fun reportCount(vararg args: Any?) = AccountEvents.send("report_count", args)
    @JvmStatic fun reportError(vararg args: Any?) = AccountEvents.send("report_error", args)
    @JvmStatic fun reportEvent(vararg args: Any?) = AccountEvents.send("report_event", args)
    /**
     * reportFail and reportFailure are separate event names with the same handling.
     */
    @JvmStatic fun reportFail(vararg args: Any?) = AccountEvents.send("report_fail", args)
    @JvmStatic fun reportFailure(vararg args: Any?) = AccountEvents.send("report_failure", args)
    @JvmStatic fun reportInputComplete(vararg args: Any?) = AccountEvents.send("report_input_complete", args)
    @JvmStatic fun reportLogoutError(vararg args: Any?) = AccountEvents.send("report_logout_error", args)
    @JvmStatic fun reportNetworkError(vararg args: Any?) = AccountEvents.send("report_network_error", args)
    @JvmStatic fun reportPageClick(vararg args: Any?) = AccountEvents.send("report_page_click", args)
    @JvmStatic fun reportPageOpen(vararg args: Any?) = AccountEvents.send("report_page_open", args)
    /**
     * Shares "report_page_show" with LoginEventTracker.reportPageShow, and reportPageClick above
     * shares its name as well.
     */
    @JvmStatic fun reportPageShow(vararg args: Any?) = AccountEvents.send("report_page_show", args)
    @JvmStatic fun reportPasswordEntry(vararg args: Any?) = AccountEvents.send("report_password_entry", args)
    @JvmStatic fun reportPlatform(vararg args: Any?) = AccountEvents.send("report_platform", args)
    @JvmStatic fun reportResult(vararg args: Any?) = AccountEvents.send("report_result", args)
    @JvmStatic fun reportSendCodeFail(vararg args: Any?) = AccountEvents.send("report_send_code_fail", args)
    /**
     * Shares "report_send_code_success" with LoginEventTracker.reportSendCodeSuccess.
     */
    @JvmStatic fun reportSendCodeSuccess(vararg args: Any?) = AccountEvents.send("report_send_code_success", args)
    @JvmStatic fun reportShow(vararg args: Any?) = AccountEvents.send("report_show", args)
    @JvmStatic fun reportStart(vararg args: Any?) = AccountEvents.send("report_start", args)
    @JvmStatic fun reportSuccess(vararg args: Any?) = AccountEvents.send("report_success", args)
    @JvmStatic fun reportTime(vararg args: Any?) = AccountEvents.send("report_time", args)
    @JvmStatic fun reportUnbindCount(vararg args: Any?) = AccountEvents.send("report_unbind_count", args)
    @JvmStatic fun reportUnbindStart(vararg args: Any?) = AccountEvents.send("report_unbind_start", args)
    @JvmStatic fun reportUserCenterShow(vararg args: Any?) = AccountEvents.send("report_user_center_show", args)

    @JvmStatic
    fun reportAction(pageLevel: Int, pageName: String, pageAction: String, userType: Int, type: Int = 0) =
        AccountEvents.send("report_action", arrayOf(pageLevel, pageName, pageAction, userType, type))
}

/** Durations and counts of logins, logouts and password changes. */
object LoginStatReporter {
    /**
     * LoginStatReporter sends only names it passes in; any duration or time must be among the
     * arguments.
     */
    @JvmStatic fun reportLogoutDuration(vararg args: Any?) = AccountEvents.send("report_logout_duration", args)
    @JvmStatic fun reportSendCode(vararg args: Any?) = AccountEvents.send("report_send_code", args)
    @JvmStatic fun reportSetPassword(vararg args: Any?) = AccountEvents.send("report_set_password", args)
    @JvmStatic fun reportSetPasswordDuration(vararg args: Any?) = AccountEvents.send("report_set_password_duration", args)
    @JvmStatic fun reportVisitorLoginTime(vararg args: Any?) = AccountEvents.send("report_visitor_login_time", args)
}

/** Failed logins and logouts, with the stage that failed. */
object LoginFailureReporter {
    /**
     * reportLogoutSuccess lives here beside the failures but is still logged under its own name,
     * "report_logout_success".
     */
    @JvmStatic fun reportLoginFailure(vararg args: Any?) = AccountEvents.send("report_login_failure", args)
    @JvmStatic fun reportLogoutFailure(vararg args: Any?) = AccountEvents.send("report_logout_failure", args)
    @JvmStatic fun reportLogoutSuccess(vararg args: Any?) = AccountEvents.send("report_logout_success", args)
}


/** Clicks on the login pages. */
object ClickEventLogger {
    /**
     * Only the package name is logged, as p0; the context is not kept. A null context leaves p0
     * out.
     */
    @JvmStatic
    fun init(context: android.content.Context?) = AccountEvents.send("click_logger_init", arrayOf(context?.packageName))

    /**
     * page, key and value become p0, p1 and p2. A null value drops p2 from the entry.
     */
    @JvmStatic
    fun log(page: String, key: String, value: String?) = AccountEvents.send("click", arrayOf(page, key, value))
}
