/*
 * Stores the db_data_need_migrated flag in the gsdk_cache_repo cache, where FusionUserInfoService
 * reads it through getDBDataNeedMigrated. initDBDataNeedMigrated computes the flag once per
 * instance, starting from ICoreInternalService's sdkConfig and letting the JSON storage settings
 * override it, then writes it to the cache; later calls only log. getDBDataNeedMigrated reads the
 * cached value back, with IMainInternalService's sdkConfig as the fallback and true when neither
 * source is available. Both methods defer to PatchProxy first and report enter and exit to
 * moduleApiMonitor.
 */
package com.bytedance.ttgame.module.database.impl

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

class LuffySettingsService : ILuffySettingsService {
    companion object {
        // Hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    val TAG = "LuffySettingsService"
    /**
     * Guards the one-time initialization. compareAndSet lets exactly one call per instance do the
     * write, even across threads, and the flag is never reset, so a later call with different JSON
     * changes nothing.
     */
    private var initState = AtomicBoolean(false)

    override fun initDBDataNeedMigrated(gsdkDataStorage: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(gsdkDataStorage), this, changeQuickRedirect, false,
                "2b8ee3d502e6ef2e85b47813b764c03b"
            ) != null
        ) {
            return
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.ILuffySettingsService",
            "com.bytedance.ttgame.module.database.impl.LuffySettingsService",
            "initDBDataNeedMigrated", arrayOf("org.json.JSONObject"),
            "void"
        )
        if (initState.compareAndSet(false, true)) {
            LoginLogger.d(TAG, "initDBDataNeedMigrated")
            val coreConfig =
                ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig
            // Precedence is the JSON key, then sdkConfig, then true. Example: sdkConfig false with
            // a JSON object lacking the key gives false; a JSON value of true gives true; no
            // config and null JSON gives true.
            var dbDataNeedMigrated = coreConfig?.db_data_need_migrated ?: true

            gsdkDataStorage?.let {
                dbDataNeedMigrated =
                    it.optBoolean("db_data_need_migrated", dbDataNeedMigrated)
            }
            // If ICacheService is not registered, the write is skipped, but initState stays set,
            // so later calls do not retry it.
            ModuleManager.getService(ICacheService::class.java)?.putBoolean(
                "gsdk_cache_repo",
                "db_data_need_migrated_local",
                dbDataNeedMigrated
            )
        } else {
            LoginLogger.d(TAG, "has inited:${initState.get()}")
        }

        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.ILuffySettingsService",
            "com.bytedance.ttgame.module.database.impl.LuffySettingsService",
            "initDBDataNeedMigrated", arrayOf("org.json.JSONObject"),
            "void"
        )
    }

    override fun getDBDataNeedMigrated(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "14dedfbdd11b14377bef30e3becbe7d8"
        )
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.ILuffySettingsService",
            "com.bytedance.ttgame.module.database.impl.LuffySettingsService",
            "getDBDataNeedMigrated", arrayOf<String>(),
            "boolean"
        )
        val coreConfig =
            ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig
        // Stays true when no cache service is registered or getBoolean yields null, and the
        // sdkConfig value is used only as getBoolean's fallback.
        var dbDataNeedMigrated = true
        ModuleManager.getService(ICacheService::class.java)?.let {
            dbDataNeedMigrated = it.getBoolean(
                "gsdk_cache_repo",
                "db_data_need_migrated_local",
                coreConfig?.db_data_need_migrated ?: true
            ) ?: true
        }
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.ILuffySettingsService",
            "com.bytedance.ttgame.module.database.impl.LuffySettingsService",
            "getDBDataNeedMigrated", arrayOf<String>(),
            "boolean"
        )
        return dbDataNeedMigrated
    }
}
