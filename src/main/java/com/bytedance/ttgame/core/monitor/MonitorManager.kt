/*
 * Looks up the SDK monitor service through ModuleManager on every call and forwards to it, so a
 * service that becomes available later is used by the next call.
 */
package com.bytedance.ttgame.core.monitor

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * The SDK's monitor records, handed on to the SDK monitor service (nothing is recorded when the
 * service is not in the build).
 */
object MonitorManager {

    private fun service(): ISdkMonitorLogService? = ModuleManager.getService(ISdkMonitorLogService::class.java)

    @JvmStatic
    fun initMonitor(context: Context, isI18n: Boolean, sdkConfig: SdkConfig) {
        // A missing core service or device id gives an empty string. The region is i18n or cn from
        // the flag, and the Callable reads the session value each time the monitor invokes it, not
        // at init.
        val did = ModuleManager.getService(ICoreInternalService::class.java)?.deviceId ?: ""
        service()?.initMonitor(context, did, sdkConfig, mapOf("region" to if (isI18n) "i18n" else "cn"),
            Callable { SdkCoreData.getInstance().sessionValue })
    }

    @JvmStatic
    fun monitorCommonLog(logType: String, log: JSONObject?) {
        service()?.monitorCommonLog(logType, log)
    }

    @JvmStatic
    fun monitorEvent(serviceName: String, metric: JSONObject?, category: JSONObject?, extra: JSONObject?) {
        service()?.monitorEvent(serviceName, category, metric, extra)
    }

    @JvmStatic
    fun monitorStatusRate(serviceName: String, status: Int, extra: JSONObject?) {
        // Passes null for the duration, so only the status and extra go through.
        service()?.monitorStatusAndDuration(serviceName, status, null, extra)
    }
}
