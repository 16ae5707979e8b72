package com.bytedance.ttgame.tob.common.host.main.plugin

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * Reads the OSDK package type from the core config, or 0 when no config is available.
 */
internal class OsdkPkgTypeGetter private constructor() : () -> Int {

    override fun invoke(): Int = osdkPkgType

    private val osdkPkgType: Int
        get() {
            // The service is looked up on every call, so config changes are seen; if getService
            // returns null, the cast throws.
            val dataService =
                ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService
            return dataService.config?.osdkPkgType ?: 0
        }

    companion object {
        @JvmField
        val instance = OsdkPkgTypeGetter()
    }
}
