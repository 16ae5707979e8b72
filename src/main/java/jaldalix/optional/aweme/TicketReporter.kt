/*
 * Reports ticket and code lifecycle analytics events. Request and remove events send an empty
 * parameter object. Result events send the outcome, failure status, failure message and duration.
 * Get-ticket events send only the outcome. Every method funnels into logEvent. logEvent echoes the
 * event to ALogger in debug mode and then hands it to ICoreDataService.sendLog. If that service is
 * absent, nothing is sent. Result and get methods swallow any exception from building or sending,
 * but request and remove methods let exceptions propagate.
 */
package jaldalix.optional.aweme

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import org.json.JSONObject

/**
 * 凭证事件上报工具
 * 统一管理 client 凭证和 access 凭证的事件埋点
 */
object TicketReporter {
    /**
     * Used only for the debug-mode echo in logEvent.
     */
    private const val TAG = "TicketReport"

    // 获取 client code 请求事件
    private const val EVENT_GET_CLIENT_CODE_REQUEST = "osdk_ticket_get_client_code_request"

    // 获取 client code 返回事件
    private const val EVENT_GET_CLIENT_CODE_RESULT = "osdk_ticket_get_client_code_result"

    // 获取 access code 请求事件
    private const val EVENT_GET_ACCESS_CODE_REQUEST = "osdk_ticket_get_access_code_request"

    // 获取 access code 返回事件
    private const val EVENT_GET_ACCESS_CODE_RESULT = "osdk_ticket_get_access_code_result"

    // 尝试刷新 access ticket 请求事件
    private const val EVENT_TRY_UPDATE_ACCESS_TICKET_REQUEST = "osdk_ticket_try_update_access_ticket_request"

    // 尝试刷新 access ticket 返回事件
    private const val EVENT_TRY_UPDATE_ACCESS_TICKET_RESULT = "osdk_ticket_try_update_access_ticket_result"

    // 尝试刷新 client ticket 请求事件
    private const val EVENT_TRY_UPDATE_CLIENT_TICKET_REQUEST = "osdk_ticket_try_update_client_ticket_request"

    // 尝试刷新 client ticket 返回事件
    private const val EVENT_TRY_UPDATE_CLIENT_TICKET_RESULT = "osdk_ticket_try_update_client_ticket_result"

    // 获取 access ticket 事件
    private const val EVENT_GET_ACCESS_TICKET = "osdk_ticket_get_access_ticket"

    // 获取 client ticket 事件
    private const val EVENT_GET_CLIENT_TICKET = "osdk_ticket_get_client_ticket"

    // 移除 access ticket 事件
    private const val EVENT_REMOVE_ACCESS_TICKET = "osdk_remove_access_ticket"

    // 移除 client ticket 事件
    private const val EVENT_REMOVE_CLIENT_TICKET = "osdk_remove_client_ticket"


    // 事件参数key
    private const val KEY_RESULT = "result"
    /**
     * Shared by all four result methods, so dashboards can compare result events under the same
     * keys.
     */
    private const val KEY_FAIL_STATUS = "fail_status"
    private const val KEY_FAIL_MSG = "fail_msg"
    private const val KEY_DURATION = "duration"

    // 结果值
    private const val RESULT_SUCCESS = "success"
    /**
     * Paired with RESULT_SUCCESS, the result key only ever holds one of these two strings.
     */
    private const val RESULT_FAIL = "fail"

    /**
     * 发送获取 client code 请求事件
     */
    fun sendGetClientCodeRequest() {
        // No attributes: the event name alone marks that a request started.
        val param = JSONObject()
        logEvent(EVENT_GET_CLIENT_CODE_REQUEST, param)
    }

    /**
     * 发送获取 client code 返回事件
     */
    fun reportGetClientCodeResult(success: Boolean, failStatus: Int, failMsg: String? = "", duration: Long = 0) {
        // The catch covers both JSONObject.put and logEvent, so a reporting failure never reaches
        // the caller.
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            param.put(KEY_FAIL_STATUS, failStatus)
            // org.json drops a key put with null, so null becomes an empty string to keep fail_msg
            // always present.
            param.put(KEY_FAIL_MSG, failMsg ?: "")
            // The caller measures duration; the default 0 is sent as is when it is omitted.
            param.put(KEY_DURATION, duration)
            logEvent(EVENT_GET_CLIENT_CODE_RESULT, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送获取 access code 请求事件
     */
    fun sendGetAccessCodeRequest() {
        val param = JSONObject()
        logEvent(EVENT_GET_ACCESS_CODE_REQUEST, param)
    }

    /**
     * 发送获取 access code 返回事件
     */
    fun reportGetAccessCodeResult(success: Boolean, failStatus: Int, failMsg: String? = "", duration: Long = 0) {
        // Same payload layout as the client code result; only the event name differs.
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            param.put(KEY_FAIL_STATUS, failStatus)
            param.put(KEY_FAIL_MSG, failMsg ?: "")
            param.put(KEY_DURATION, duration)
            logEvent(EVENT_GET_ACCESS_CODE_RESULT, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送尝试刷新 access ticket 请求事件
     */
    fun sendTryUpdateAccessTicketRequest() {
        val param = JSONObject()
        logEvent(EVENT_TRY_UPDATE_ACCESS_TICKET_REQUEST, param)
    }

    /**
     * 发送尝试刷新 access ticket 返回事件
     */
    fun reportTryUpdateAccessTicketResult(success: Boolean, failStatus: Int, failMsg: String? = "", duration: Long = 0) {
        // Same four keys as the code results, sent under the access ticket refresh event.
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            param.put(KEY_FAIL_STATUS, failStatus)
            param.put(KEY_FAIL_MSG, failMsg ?: "")
            param.put(KEY_DURATION, duration)
            logEvent(EVENT_TRY_UPDATE_ACCESS_TICKET_RESULT, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送尝试刷新 client ticket 请求事件
     */
    fun sendTryUpdateClientTicketRequest() {
        val param = JSONObject()
        logEvent(EVENT_TRY_UPDATE_CLIENT_TICKET_REQUEST, param)
    }

    /**
     * 发送尝试刷新 client ticket 返回事件
     */
    fun reportTryUpdateClientTicketResult(success: Boolean, failStatus: Int, failMsg: String? = "", duration: Long = 0) {
        // Mirrors the access refresh result for the client ticket refresh event.
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            param.put(KEY_FAIL_STATUS, failStatus)
            param.put(KEY_FAIL_MSG, failMsg ?: "")
            param.put(KEY_DURATION, duration)
            logEvent(EVENT_TRY_UPDATE_CLIENT_TICKET_RESULT, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送获取 access ticket 事件
     */
    fun reportGetAccessTicket(success: Boolean) {
        // Carries only the outcome, with no status, message or duration.
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            logEvent(EVENT_GET_ACCESS_TICKET, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送获取 client ticket 事件
     */
    fun reportGetClientTicket(success: Boolean) {
        try {
            val param = JSONObject()
            param.put(KEY_RESULT, if (success) RESULT_SUCCESS else RESULT_FAIL)
            logEvent(EVENT_GET_CLIENT_TICKET, param)
        } catch (e: Exception) {
        }
    }

    /**
     * 发送移除 client ticket 事件
     */
    fun sendRemoveClientTicket() {
        // Empty payload, like the request events; the event name alone records the removal.
        val param = JSONObject()
        logEvent(EVENT_REMOVE_CLIENT_TICKET, param)
    }

    /**
     * 发送移除 access ticket 事件
     */
    fun sendRemoveAccessTicket() {
        val param = JSONObject()
        logEvent(EVENT_REMOVE_ACCESS_TICKET, param)
    }

    /**
     * 统一的事件上报方法
     */
    private fun logEvent(eventName: String, params: JSONObject) {
        // Debug echo is skipped when the service is missing, because null == true is false.
        val dataService = ServiceManager.getService(ICoreDataService::class.java)
        if (dataService?.isDebugMode == true) {
            ALogger.i(TAG, "event: $eventName, params:$params")
        }
        // A second lookup; the safe call means a missing service silently drops the event.
        ServiceManager.getService(ICoreDataService::class.java)?.sendLog(eventName, params)
    }
}
