/*
 * Boot task that sets up the share module, but only in the main process or in a process whose name
 * contains "webview". It initializes the share modules, registers the underlying ShareService with
 * the Application and, in the main process only, starts screenshot sharing. ShareInitTask is
 * declared as its only sub-task. A missing ShareService or a non-Application context is logged,
 * not thrown.
 */
package com.bytedance.ttgame.module.share

import android.app.Application

import com.bytedance.sdk.bridge.f
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.bridge.WebShareBridgeModule
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

import gsdk.impl.share.DEFAULT.initScreenshotShare
import gsdk.impl.share.DEFAULT.initShareModules

class Task(context: SubModuleContext) : BootTask(context) {

    override val name: String
        get() = "gsdk_share_service"

    override fun triggerOn(): Int {
        // Evaluates to 8, a single set bit.
        return (1 shl 3);
    }

    override fun subTasks(): List<BootTask> {
        return listOf(
                ShareInitTask(moduleContext!!)
        )
    }




    override fun init() {
        val logTag = "ShareRegisterTask "

        // A process passes if either check holds, so a webview process that is not the main one
        // still registers the service but skips the screenshot setup below.
        if (!ProcessUtils.isInMainProcess(moduleContext?.appContext) && !ProcessUtils.getProcessName(moduleContext?.appContext).contains("webview")) {
            ShareService.logService.e(
                "gsdk_share_service",
                logTag + "Canceled: Not in Main Process or WebView Process，context is: " + moduleContext?.appContext + "process is: " + ProcessUtils.getProcessName(
                    moduleContext?.appContext
                )
            )
            ProcessUtils.getProcessName(moduleContext?.appContext)
            return
        }
        initShareModules()
        // The module manager hands out the service's proxy; registration needs the service inside.
        val service =
            ModuleManager.getService(IShareService::class.java).let { if (it is Proxy__ShareService) it.proxy else it }
        // When the service is neither a ShareService nor a proxy wrapping one, registration is
        // skipped with only an error logged, and the screenshot setup still runs.
        if (service is ShareService) {
            if (moduleContext?.appContext is Application) {
                service.register((moduleContext?.appContext as Application))
                f.b.a(WebShareBridgeModule())
            } else {
                ShareService.logService.e(
                    "gsdk_share_service",
                    logTag + "Failed: context.appContext is not instanceof Application, appContext is " + moduleContext?.appContext
                )
            }
        } else {
            ShareService.logService.e(
                "gsdk_share_service",
                logTag + "Failed: service is is not instanceof ShareService, service is " + service
            )
        }

        if (ProcessUtils.isInMainProcess(moduleContext?.appContext)) {
            initScreenshotShare(moduleContext?.appContext as Application)
        }

        ProcessUtils.getProcessName(moduleContext?.appContext)

    }
}
