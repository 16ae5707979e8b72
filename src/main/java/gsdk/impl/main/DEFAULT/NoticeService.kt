/*
 * Records announcement requests as a JSON event of region, language and module tag, sent to the
 * main and, if registered, SDK monitor log services, then logged at error level.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

object NoticeService {

    private fun sendDebugMonitor(jsonObject: JSONObject) {
        // The !! throws if the main service is unregistered, so the second service is then
        // skipped.
        ModuleManager.getService(IMainInternalService::class.java)!!
            .monitorCommonLog("game_debug_monitor", jsonObject)
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorCommonLog("game_debug_monitor", jsonObject)
    }

    /**
     * Looked up once when this object is first initialised; may be null.
     */
    private val logService = ModuleManager.getService(IGLogService::class.java)

    fun requestAnnouncement(region: String?, language: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("game_region", region)
        jsonObject.put("game_language", language)
        jsonObject.put("module", "gsdk_notice")
        sendDebugMonitor(jsonObject)
        logService?.e("gsdk_notice_service", "request announcement with $region, $language")
    }

}
