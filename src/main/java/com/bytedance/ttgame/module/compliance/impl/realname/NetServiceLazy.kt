/*
 * Resolves the network service through ModuleManager for RealNameService's lazy property, so the
 * lookup runs once and the result, possibly null, is cached. openWebRealName uses that service to
 * add common parameters to the H5 URL, and falls back to the bare URL when the service is null.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.INetService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object NetServiceLazy : Function0<INetService?> {
    override fun invoke(): INetService? {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "eb2493176868f6a9028e26323ab52cf0")
        // A non-null patch result replaces the lookup below.
        if (patchRet != null) return patchRet.result as INetService?
        return resolveNetService()
    }

    fun resolveNetService(): INetService? {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "eb2493176868f6a9028e26323ab52cf0")
        if (patchRet != null) return patchRet.result as INetService?
        return ModuleManager.getService(INetService::class.java)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
