package com.bytedance.ttgame.module.share

import android.app.Application
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.api.IShareService

/**
 * Runs after the share task has registered the share SDK: reads the "share" config and sets the
 * SDK up (unless the config asks for a lazy init).
 */
class ShareInitTask(context: SubModuleContext) : BootTask(context) {

    override val name: String
        get() = "gsdk_share_init"

    override fun init() {
        val context = moduleContext ?: return
        val service = ModuleManager.getService(IShareService::class.java).let { if (it is Proxy__ShareService) it.proxy else it }
        val application = context.appContext as? Application
        if (service is ShareService && application != null && context.sdkConfig != null) {
            service.init(application, context.sdkConfig)
        }
    }
}
