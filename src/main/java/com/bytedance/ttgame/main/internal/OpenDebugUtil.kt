package com.bytedance.ttgame.main.internal

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService

/**
 * Opens the SDK's debug mode (its verbose logs and debug toasts) when the developer switched it
 * on for this install (RocketCn.setDebug), or when the SDK's settings open it for this device.
 */
fun openDebug(context: Context) {
    if (DebugSwitchInfo.isDebugFlagOpen(context)) {
        switchOnDebug()
    }
}

/** Reads the settings of this device once its id is known: they may open debug mode. */
fun fetchSettings(context: Context) {
    val middleware = ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_middleware")
    if (middleware?.optBoolean("open_debug", false) == true) {
        switchOnDebug()
    }
}

private fun switchOnDebug() {
    SdkCoreData.getInstance().config?.mIsDebug = true
    ModuleManager.setDebug(true)
    Log.i("gsdk_init", "debug mode on")
}
