package com.bytedance.ttgame.module.abtest

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext

/**
 * Launched by name ("abtest") once the base init has run. The experiments are read from the SDK's
 * settings when asked, so there is nothing to start.
 */
class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
    }
}
