/*
 * Boot task for the deeplink module. It initialises the deeplink service only in the main process,
 * passing the application context and SDK config, and registers a Huawei referrer subtask.
 */
package com.bytedance.ttgame.module.deeplink

import android.app.Application
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

internal class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        if (ProcessUtils.isInMainProcess(moduleContext?.appContext)) {
            // The cast throws if the registered service is not DeeplinkService.
            val service = ModuleManager.getService(IDeeplinkService::class.java) as DeeplinkService
            service.onInit(moduleContext?.appContext as Application, moduleContext!!.sdkConfig)
        }
    }

    override fun subTasks(): List<BootTask> {
        // The !! throws if moduleContext is null when subtasks are requested.
        return listOf(HuaweiReferrerTask(moduleContext!!))
    }

}
