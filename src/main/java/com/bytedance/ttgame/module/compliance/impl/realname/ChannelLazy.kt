/*
 * Supplies the channel account for RealNameService's lazy property. Invoking it asks ModuleManager
 * for the account service and returns that service's channel, or null when the service is absent.
 * Because it is passed to Kotlin's lazy, the lookup runs only on first access, and the result is
 * cached, null included.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object ChannelLazy: Function0<IChannelAccount?> {
    override fun invoke(): IChannelAccount? {
        // PatchProxy.proxy returns non-null only when a Robust redirect takes over the call. Its
        // result is then returned in place of the body.
        val patchRet = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            "dc4948bf725ae32bcde82a3d01209bf9"
        )
        if (patchRet != null) return patchRet.result as IChannelAccount?
        return resolveChannel()
    }

    fun resolveChannel(): IChannelAccount? {
        val patchRet = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            "dc4948bf725ae32bcde82a3d01209bf9"
        )
        if (patchRet != null) return patchRet.result as IChannelAccount?
        return ModuleManager.getService(IAccountService::class.java)?.channel
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
