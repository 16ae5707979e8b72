/*
 * Boot task for game info. It does nothing at init, and on release it runs the base release before
 * telling GameInfoService to release.
 */
package com.bytedance.ttgame.module.gameinfo

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService

internal class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
    }

    override fun release() {
        super.release()

        // The cast throws if another implementation is registered.
        val service = ModuleManager.getService(IGameInfoService::class.java) as GameInfoService
        service.onRelease()
    }
}
