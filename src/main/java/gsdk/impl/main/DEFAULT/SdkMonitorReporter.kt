/*
 * Sends a named status event to the main internal service and the SDK monitor log service,
 * skipping either if unregistered; only status 1 carries device id, error code and message in the
 * extra category.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

object SdkMonitorReporter {

    fun reportStatus(serviceName: String, status: Int, errorCode: Int?, errorMsg: String?) {
        val eventJson = JSONObject().put("status", status)
        val mainService = ModuleManager.getService(IMainInternalService::class.java)
        val deviceId = mainService?.deviceId
        val extraJson = JSONObject()
        if (status == 1) {
            // JSONObject.put with a null value drops the key, so a missing device id, code or
            // message is simply absent.
            extraJson.put("device_id", deviceId)
            extraJson.put("error_code", errorCode)
            extraJson.put("error_msg", errorMsg)
        }
        val categoryJson = JSONObject().put("extra", extraJson)
        ModuleManager.getService(IMainInternalService::class.java)?.monitorEvent(serviceName, eventJson, null, categoryJson)
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorEvent(serviceName, eventJson, null, categoryJson)
    }
}
