/*
 * Boot task that looks up the registered IGodzillaService and casts it to GodzillaService. It then
 * initialises the service with the app context.
 */
package com.bytedance.ttgame.module.godzilla

import android.app.Application
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService
import com.bytedance.ttgame.module.godzilla.impl.GodzillaService

/**
 * Launched by name ("godzilla") early in the SDK init.
 */
class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        val service = ModuleManager.getService(IGodzillaService::class.java) as GodzillaService
        // moduleContext must be set, and its appContext must be the Application, or the cast
        // throws.
        service.init(moduleContext!!.appContext as Application)
    }
}
