package gsdk.impl.compliance.realname

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * The real-name events: the status query, the entrance of the verification flow, its page and its
 * errors. isDynamic tells events of the verification page flow from those of the plain query.
 */
object RealNameEventReporter {
    fun reportQueryEnd(isDynamic: Boolean) {
        send("realname_query_end", isDynamic)
    }

    fun reportQuerySuccess(isVerify: Boolean, needParent: Boolean, isDynamic: Boolean) {
        send("realname_query_success", isDynamic, "is_verify" to isVerify, "need_parent_verify" to needParent)
    }

    fun reportQueryFailure(code: Int, message: String?, isDynamic: Boolean) {
        send("realname_query_fail", isDynamic, "error_code" to code, "error_msg" to message)
    }

    fun reportAuthEntrance(entranceType: Int, isDynamic: Boolean) {
        send("realname_auth_entrance", isDynamic, "entrance_type" to entranceType)
    }

    fun reportAuthError(code: Int, message: String?, entranceType: Int, isDynamic: Boolean) {
        send("realname_auth_error", isDynamic, "error_code" to code, "error_msg" to message, "entrance_type" to entranceType)
    }

    fun reportVerifyPageShown(isVerify: Boolean, needParent: Boolean, entranceType: Int, isDynamic: Boolean) {
        send("realname_verify_page_show", isDynamic, "is_verify" to isVerify, "need_parent_verify" to needParent,
            "entrance_type" to entranceType)
    }

    /**
     * Reporting never reaches the caller's flow: a missing main service drops the event.
     */
    private fun send(event: String, isDynamic: Boolean, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        json.put("is_dynamic", if (isDynamic) 1 else 0)
        params.forEach { json.putOpt(it.first, it.second) }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, json)
    }
}
