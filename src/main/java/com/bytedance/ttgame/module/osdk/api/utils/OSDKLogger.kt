/*
 * Logging facade that sends every message to two sinks: a monitor event built by monitorLog and
 * the IGLogService, when registered. Each level has a plain-string overload and a format overload;
 * the format overload runs String.format and then delegates to the plain one. The v, d and i
 * overloads also accept optional GLogPathData, and w and e also take a Throwable, whose full stack
 * trace becomes the monitored message. The monitor event is always sent first, even when the log
 * service is absent.
 */
package com.bytedance.ttgame.module.osdk.api.utils

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.log.GLogPathData
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

object OSDKLogger {
    /**
     * Resolved once, on first use; a null lookup result is cached too, so later logs skip the log
     * service even if it is registered afterwards.
     */
    val gLogService: IGLogService? by lazy {
        ModuleManager.getService(IGLogService::class.java)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, log: String, pathData: GLogPathData? = null) {
        monitorLog("VERBOSE", tag, log)
        gLogService?.v(tag, log, pathData)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg obj: Any?) {
        // If the format and arguments don't match, String.format throws here before anything is
        // logged.
        val log = String.format(format, *obj)
        v(tag, log)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, log: String, pathData: GLogPathData? = null) {
        monitorLog("DEBUG", tag, log)
        gLogService?.d(tag, log, pathData)
    }

    @JvmStatic
    fun d(tag: String, format: String, vararg obj: Any?) {
        val log = String.format(format, *obj)
        d(tag, log)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, log: String, pathData: GLogPathData? = null) {
        monitorLog("INFO", tag, log)
        gLogService?.i(tag, log, pathData)
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg obj: Any?) {
        val log = String.format(format, *obj)
        i(tag, log)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, tr: Throwable, pathData: GLogPathData? = null) {
        monitorLog("WARN", tag, tr.stackTraceToString())
        gLogService?.w(tag, tr, pathData)
    }

    @JvmStatic
    fun w(tag: String, log: String) {
        monitorLog("WARN", tag, log)
        gLogService?.w(tag, log)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg obj: Any?) {
        val log = String.format(format, *obj)
        w(tag, log)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, tr: Throwable, pathData: GLogPathData? = null) {
        monitorLog("ERROR", tag, tr.stackTraceToString())
        gLogService?.e(tag, tr, pathData)
    }

    @JvmStatic
    fun e(tag: String, log: String) {
        monitorLog("ERROR", tag, log)
        gLogService?.e(tag, log)
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg obj: Any?) {
        val log = String.format(format, *obj)
        e(tag, log)
    }

    /**
     * Builds one JSON object with the level, the fixed module name, the tag and the message. It
     * posts that same object under "game_debug_monitor" to ICoreInternalService and to
     * ISdkMonitorLogService, skipping whichever service is absent.
     */
    private fun monitorLog(logType: String, tag: String, message: String) {
        val jsonObject = JSONObject()
        jsonObject.putOpt("logType", logType)
        jsonObject.putOpt("module", "gsdk_osdk")
        jsonObject.putOpt("tag", tag)
        jsonObject.putOpt("message", message)

        ModuleManager.getService(ICoreInternalService::class.java)
            ?.monitorCommonLog("game_debug_monitor", jsonObject)
        ModuleManager.getService(ISdkMonitorLogService::class.java)
            ?.monitorCommonLog("game_debug_monitor", jsonObject)
    }
}
