/*
 * Debug logger for the database module: d writes to the log service when one exists, then reports
 * the same tag and message as a DEBUG monitor event.
 */
package com.bytedance.ttgame.module.database

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService

import org.json.JSONObject

object DatabaseLogger {
    /**
     * Looked up once when the object is initialized; when it is null, d still sends monitor logs.
     */
    private val logService: IGLogService? = ModuleManager.getService(IGLogService::class.java)

    @JvmStatic
    fun d(tag: String, msg: String) {
        logService?.d(tag, msg)
        monitorLog(tag, "DEBUG", msg)
    }

    private fun monitorLog(tag: String, logType: String, msg: String) {
        val jsonObject = JSONObject()
        jsonObject.putOpt("logType", logType)
        jsonObject.putOpt("tag", tag)
        jsonObject.putOpt("message", msg)
        // The same JSON goes to both monitor services, and each one is skipped if it is not
        // registered.
        ModuleManager.getService(IMainInternalService::class.java)
                ?.monitorCommonLog("game_debug_monitor", jsonObject)
        ModuleManager.getService(ISdkMonitorLogService::class.java)
                ?.monitorCommonLog("game_debug_monitor", jsonObject)
    }
}
