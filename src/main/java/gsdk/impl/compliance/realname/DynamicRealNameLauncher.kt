package gsdk.impl.compliance.realname

import android.app.Activity
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.module.dynamic.api.IDynamicService

/**
 * Opens the dynamic real-name page. Without the dynamic module the listener degrades at once,
 * which opens the H5 page instead; the page's own result reaches the callback from there.
 */
object DynamicRealNameLauncher {
    fun open(activity: Activity, params: HashMap<String, Any>, callback: IRealNameCallback, listener: IDynamicListener) {
        val dynamicService = ModuleManager.getService(IDynamicService::class.java)
        if (dynamicService == null) {
            RealNameLog.info("{gsdk_realname}", "no dynamic module, degrade to H5")
            listener.onDegrade(null)
            return
        }
        dynamicService.openModuleByName(activity, "dynamic_gsdk_compliance_realname", params, listener)
    }
}
