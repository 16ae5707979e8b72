package gsdk.impl.share.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * The share SDK's events go to the SDK's event log.
 */
class DefaultShareCallbackA {
    fun onEvent(event: String, params: JSONObject) {
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
