/*
 * Boot task that starts SecureService with the app context and SDK config on init, and releases it
 * after the base release. Both steps fetch the service through ModuleManager each time.
 */
package com.bytedance.ttgame.module.gameprotect

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.gameprotect.api.ISecureService
import com.bytedance.ttgame.module.gameprotect.impl.SecureService

internal class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        // The cast throws if ISecureService is bound to anything other than SecureService; null
        // context or config values are passed on unchanged.
        val service = ModuleManager.getService(ISecureService::class.java) as SecureService
        service.onInit(moduleContext?.appContext, moduleContext?.sdkConfig)
    }

    override fun release() {
        super.release()

        val service = ModuleManager.getService(ISecureService::class.java) as SecureService
        service.onRelease()
    }
}
