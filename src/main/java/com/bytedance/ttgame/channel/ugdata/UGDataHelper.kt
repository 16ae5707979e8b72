package com.bytedance.ttgame.channel.ugdata

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import org.json.JSONObject

/**
 * User-growth data: once both ids are known, the install is reported to the growth analytics
 * (once per install), unless the SDK's settings turn it off.
 */
object UGDataHelper {

    private const val SP_NAME = "gsdk_ug_data"

    fun fetchSettingsAndInit(context: Context) {
        val settings = ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_ug_data")
        if (settings?.optBoolean("enable", true) == false) {
            return
        }
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        if (sp.getBoolean("install_reported", false)) {
            return
        }
        val main = ModuleManager.getService(IMainInternalService::class.java) ?: return
        main.sendLog(true, "ug_install", JSONObject().put("device_id", main.deviceId).put("install_id", main.installId))
        sp.edit().putBoolean("install_reported", true).apply()
    }
}
