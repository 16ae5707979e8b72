/*
 * Writes protocol log lines to two sinks: the IGLogService under the fixed tag gsdk_protocol, and
 * the SDK monitor service as a game_debug_monitor record. logDebug and logError each write locally
 * first and then call reportMonitorLog with their level name. logFormat builds its message and
 * always goes through logError, so formatted lines are recorded as ERROR. The log service is
 * resolved once, when the object initializes, while the monitor service is looked up on every
 * report.
 */
package gsdk.impl.compliance.protocol

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object ProtocolLogger2 {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    private val logTag: String

    /**
     * Resolved once, on first use of this object. If the service is not registered at that moment,
     * this stays null for good and local logging is skipped, while monitor reports still go out.
     */
    private val logService: IGLogService? =
        ModuleManager.getService(
            IGLogService::class.java
        )

    init {
        logTag = "gsdk_protocol"
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tag, msg),
                null,
                patchRedirect,
                true,
                "63d3f786a13f54efde9dbfbba515e0c2"
            ) != null
        ) {
            return
        }
        if (logService != null) {
            // Tag and message are joined with no separator, so tag Foo and message bar log locally
            // as Foobar. The monitor record keeps them as separate fields.
            logService.d(logTag, tag + msg)
        }
        reportMonitorLog("DEBUG", tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tag, msg),
                null,
                patchRedirect,
                true,
                "007f7cc3755a991b71267435a8f9e7b6"
            ) != null
        ) {
            return
        }
        if (logService != null) {
            logService.e(logTag, tag + msg)
        }
        reportMonitorLog("ERROR", tag, msg)
    }

    @JvmStatic
    fun logFormat(tag: String, format: String, vararg argStrings: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tag, format, argStrings),
                null,
                patchRedirect,
                true,
                "8aac414f3fde832d1c8d91e7d52077e3"
            ) != null
        ) {
            return
        }
        // Uses Java-style formatting. A format that does not match its arguments throws an
        // IllegalFormatException before anything is logged. Example: tag T, format code=%d and
        // argument 5 log Tcode=5 at error level.
        val msg = String.format(format, *argStrings)
        logError(tag, msg)
    }

    // Forwards the log line to the SDK monitor service
    private fun reportMonitorLog(logType: String, tag: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(logType, tag, msg),
                this,
                patchRedirect,
                false,
                "0a872437c130ee5253aa450899ec2dd0"
            ) != null
        ) {
            return
        }
        // Every record from this logger carries the fixed module gsdk_permission, whatever the
        // tag. Nothing is sent when ISdkMonitorLogService is not registered.
        val dataJson = JSONObject()
        dataJson.putOpt("logType", logType)
        dataJson.putOpt("module", "gsdk_permission")
        dataJson.putOpt("tag", tag)
        dataJson.putOpt("message", msg)
        val gLogService =
            ModuleManager.getService(
                ISdkMonitorLogService::class.java
            )
        if (gLogService != null) {
            gLogService.monitorCommonLog("game_debug_monitor", dataJson)
        }
    }
}
