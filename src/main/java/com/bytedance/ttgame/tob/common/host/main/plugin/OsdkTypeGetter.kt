/*
 * Wraps the core data service's osdkType in a shared singleton function of type () -> String?, for
 * callers that take a string supplier.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * Reads the OSDK type from the core data service.
 */
internal class OsdkTypeGetter private constructor() : () -> String? {

    override fun invoke(): String? = osdkType

    /**
     * Computed on each call, so nothing is cached.
     */
    private val osdkType: String?
        get() {
            val dataService =
                ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService
            return dataService.osdkType
        }

    companion object {
        @JvmField
        val instance = OsdkTypeGetter()
    }
}
