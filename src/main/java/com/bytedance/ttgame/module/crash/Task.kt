/*
 * A boot task, enabled on all processes, that initializes the crash service with the application
 * context.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.crash.api.ICrashService

class Task(context: SubModuleContext) : BootTask(context) {
    override fun triggerOn(): Int {
        // boot trigger flag for this task
        return 32
    }

    override fun runOnAllProcess(): Boolean {
        return true
    }

    /**
     * Fails with an exception if moduleContext is null, or if the looked-up ICrashService is null
     * or not a CrashService.
     */
    override fun init() {
        (ModuleManager.getService(ICrashService::class.java) as CrashService).init(moduleContext!!.appContext)
    }
}
