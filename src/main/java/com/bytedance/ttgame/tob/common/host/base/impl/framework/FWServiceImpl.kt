/*
 * Supplies the framework's permission settings by looking up the core data service and parsing
 * PermissionSettings through ConfigJsonParser with its app context, falling back to a default
 * PermissionSettings.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.framework

import com.bytedance.ttgame.tob.common.host.base.api.core.ConfigJsonParser
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.serttings.PermissionSettings
import com.bytedance.ttgame.tob.common.host.framework.service.FWService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

class FWServiceImpl : FWService {

    override fun getPermissionSettings(): PermissionSettings {
        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val appContext = coreDataService?.appContext
        // Without the service or its app context there is nothing to parse from, so defaults are
        // returned; a null parse result also yields defaults.
        if (null != appContext) {
            return ConfigJsonParser.parse(
                appContext,
                PermissionSettings::class.java
            ) ?: PermissionSettings()
        }
        return PermissionSettings()
    }
}
