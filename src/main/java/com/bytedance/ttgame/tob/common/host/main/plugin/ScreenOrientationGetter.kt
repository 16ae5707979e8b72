package com.bytedance.ttgame.tob.common.host.main.plugin

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * Reads the screen orientation from the core config, or "unknow" when it is not set.
 */
internal class ScreenOrientationGetter private constructor() : () -> String {

    override fun invoke(): String = screenOrientation

    private val screenOrientation: String
        get() {
            val dataService =
                ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService
            // The fallback is the exact string "unknow", so callers that compare against it must
            // use that spelling.
            return dataService.config?.screenOrientation ?: "unknow"
        }

    companion object {
        @JvmField
        val instance = ScreenOrientationGetter()
    }
}
