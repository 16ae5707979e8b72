/*
 * Sends each privacy log entry to two places: a log service looked up through ModuleManager, under
 * one fixed tag, and a monitor service that gets the same entry as a JSON record. The formatted
 * logError overload builds its message with String.format and then calls the plain logError.
 */
package gsdk.impl.compliance.privacy

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object PrivacyLogger {
    /**
     * Looked up once, when the object initializes; if it is null, local logging is skipped but
     * monitor records are still sent.
     */
    private val logService: IGLogService? = ModuleManager.getService(
        IGLogService::class.java
    )

    private const val logTag = "gsdk_privacy"

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        // The tag and message are joined with no separator, so tag "A" and message "b" are logged
        // as "Ab".
        logService?.d(logTag, tag + msg)
        monitorLog(
            "DEBUG",
            tag,
            msg
        )
    }

    @JvmStatic
    fun logError(
        tag: String,
        msg: String
    ) {
        logService?.e(logTag, tag + msg)
        monitorLog(
            "ERROR",
            tag,
            msg
        )
    }

    @JvmStatic
    fun logError(
        tag: String,
        format: String,
        vararg args: Any?
    ) {
        val msg = String.format(
            format,
            *args
        )
        logError(
            tag,
            msg
        )
    }

    private fun monitorLog(
        logType: String,
        tag: String,
        message: String
    ) {
        val detail = JSONObject()
        detail.putOpt(
            "logType",
            logType
        )
        detail.putOpt(
            "module",
            "gsdk_permission"
        )
        detail.putOpt(
            "tag",
            tag
        )
        detail.putOpt(
            "message",
            message
        )
        // Unlike logService, this service is looked up again on every call; if it is null, the
        // record is dropped.
        val monitor =
            ModuleManager.getService(ISdkMonitorLogService::class.java)
        monitor?.monitorCommonLog("game_debug_monitor", detail)
    }
}
