package com.bytedance.ttgame.module.deeplink

import android.net.Uri
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService

/**
 * Reads the install referrer that Huawei's app market keeps for this package (its content
 * provider); on a device without that market there is none.
 */
internal class HuaweiReferrerTask(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        val context = moduleContext?.appContext ?: return
        val referrer = try {
            context.contentResolver.query(Uri.parse("content://com.huawei.appmarket.commondata/item/5"),
                null, null, arrayOf(context.packageName), null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        if (!referrer.isNullOrEmpty()) {
            (ModuleManager.getService(IDeeplinkService::class.java) as DeeplinkService)
                .onReferrer("huawei", referrer)
        }
    }
}
