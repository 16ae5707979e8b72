package com.bytedance.ttgame.module.godzilla.impl

import android.app.Application
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService

/**
 * The godzilla library itself is outside code that is not in this build; this keeps its state:
 * initialised by the boot task, started once.
 */
class GodzillaService : IGodzillaService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    var application: Application? = null
        private set
    var isStarted = false
        private set

    fun init(application: Application) {
        this.application = application
        ModuleManager.getService(IGLogService::class.java)?.i("gsdk_godzilla", "godzilla init")
    }

    /** Before init there is nothing to start; a second start does nothing. */
    override fun start() {
        if (application == null || isStarted) {
            return
        }
        isStarted = true
        ModuleManager.getService(IGLogService::class.java)?.i("gsdk_godzilla", "godzilla start")
    }
}
