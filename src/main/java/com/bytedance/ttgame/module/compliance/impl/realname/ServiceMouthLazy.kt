/*
 * Reads the is_need_service_mouth flag from the raw SDK config for RealNameService's lazy
 * property. The fallback is true, so a missing key means 1 for serviceType. Because lazy caches
 * the first read, later config changes are not seen by the service.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ServiceMouthLazy: Function0<Boolean>{
    override fun invoke(): Boolean {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "86e98764848aa62d49cb699fad7ef1fe")
        // A non-null patch result replaces the config lookup.
        if (patchRet != null) return patchRet.result as Boolean
        return isServiceMouthNeeded()
    }

    fun isServiceMouthNeeded(): Boolean {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "86e98764848aa62d49cb699fad7ef1fe")
        if (patchRet != null) return patchRet.result as Boolean
        return ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.rawConfig.optBoolean("is_need_service_mouth", true)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
