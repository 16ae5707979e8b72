/*
 * An IService that hands the current PermissionSettings to callers.
 */
package com.bytedance.ttgame.tob.common.host.framework.service

import com.bytedance.ttgame.tob.common.host.framework.serttings.PermissionSettings
import com.bytedance.ttgame.tob.framework.service.annotation.IService

interface FWService : IService  {
    fun getPermissionSettings():PermissionSettings
}
