/*
 * Boot-time setup for the webview module: in the main process, or in a process whose name contains
 * "gsdk_webview", it gets the registered web view service, sets up its bridge, and enables web
 * view debugging when the core service reports a debug build.
 */
package com.bytedance.ttgame.module.webview

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import gsdk.impl.webview.DEFAULT.WebViewDebugHelper

internal class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        // 只在主进程或 gsdk_webview 进程中初始化
        if (!ProcessUtils.isInMainProcess(ModuleManager.appContext)) {
            // Reached only outside the main process; any other process returns before the services
            // are touched.
            val process = ProcessUtils.getProcessName(ModuleManager.appContext)
            if (!process.contains("gsdk_webview")) {
                return
            }
        }
        // The cast requires the registered IWebViewService to be this module's WebViewService.
        val webViewService = ModuleManager.getService<IWebViewService>(IWebViewService::class.java) as WebViewService
        webViewService.initBridge()
        val coreInternalService = ModuleManager.getService<ICoreInternalService>(ICoreInternalService::class.java)
        // A missing core service counts as non-debug because of the == true check.
        if (coreInternalService?.isDebug() == true) {
            if (ModuleManager.appContext != null) {
                WebViewDebugHelper.enable()
            }
        }
    }
}
