/*
 * Decides whether fusion user info bypasses the local database and hands out data-access objects
 * for that data. initDataStorageSettings writes the no-DB and write-only-luffy flags into the
 * gsdk_cache_repo cache, and isNoDB later reads the no-DB flag back, with getMigrateDefaultValue
 * as the fallback (channel config on CN builds, AccountConstants otherwise). isMigratedSuccess
 * asks ILuffySettingsService first and reads the cached migrate-success flag only when migration
 * is required. getLuffyDaoImpl and getDBDaoImpl wrap a DAO in a dynamic proxy driven by
 * DbInvocationHandler. Every public method first offers the call to PatchProxy, then brackets its
 * own body with moduleApiMonitor enter and exit calls.
 */
package com.bytedance.ttgame.module.database.impl

import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.DbInvocationHandler
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import gsdk.impl.account.DEFAULT.LuffyUserInfoDao

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

import org.json.JSONObject

class FusionUserInfoService : IFusionUserInfoService {
    /**
     * This field is static, so it is shared by all instances, and every PatchProxy.proxy call in
     * this class receives it.
     */
    companion object {
        // Hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each method reports to this monitor with the module tag, the interface and class names, its
     * own name, its parameter type names and its return type name. Any new return path must call
     * onApiExit with the same arguments to keep enter and exit paired.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun isNoDB(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "78df0b5af1dd529eff7e1463fc52f967"
        )
        // A non-null PatchProxyResult means a patch handled the call: its result is returned as
        // is, and neither monitor hook runs.
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "isNoDB", arrayOf<String>(),
            "boolean"
        )
        // Stays true when no ICacheService is registered or getBoolean yields null.
        // getMigrateDefaultValue is evaluated as the fallback argument first, so its own monitor
        // enter and exit nest inside this method's pair.
        var noDB = true
        ModuleManager.getService(ICacheService::class.java)?.let {
            noDB = it.getBoolean(
                "gsdk_cache_repo",
                "gsdk_fusion_user_no_db_local", getMigrateDefaultValue()
            ) ?: true
        }
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "isNoDB", arrayOf<String>(),
            "boolean"
        )
        return noDB
    }

    override fun isMigratedSuccess(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "c9beedcee8ed5c07851cd1252c6702ea"
        )
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "isMigratedSuccess", arrayOf<String>(),
            "boolean"
        )
        // Defaults to true when ILuffySettingsService is not registered, which sends the decision
        // on to the cached success flag.
        var dbDataNeedMigrated = true
        ModuleManager.getService(ILuffySettingsService::class.java)?.let {
            dbDataNeedMigrated = it.getDBDataNeedMigrated()
        }
        LoginLogger.d("FusionUserInfoService", "dbDataNeedMigrated value:$dbDataNeedMigrated")
        var isMigrated = true
        // The cached success flag matters only when migration is needed. Example:
        // dbDataNeedMigrated=false returns true without reading the cache; dbDataNeedMigrated=true
        // with no stored flag falls back to false, as does a missing cache service.
        if (dbDataNeedMigrated) {
            isMigrated = ModuleManager.getService(ICacheService::class.java)?.getBoolean(
                "gsdk_cache_repo",
                "gsdk_fusion_user_migrate_success", false
            ) ?: false
        }
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "isMigratedSuccess", arrayOf<String>(),
            "boolean"
        )
        return isMigrated
    }

    override fun initDataStorageSettings(gsdkDataStorage: JSONObject?) {
        // The method returns nothing, so any non-null proxy result alone means a patch handled the
        // call, and the rest is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(gsdkDataStorage), this, changeQuickRedirect, false,
                "7cbfb1dbfe70bfbe2d156501aab38d26"
            ) != null
        ) {
            return
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "initDataStorageSettings", arrayOf("org.json.JSONObject"),
            "void"
        )
        // If a JSON object lacks the key, the value comes from getMigrateDefaultValue, but a null
        // object stores false. Example: {} on a CN build whose channel config lacks the key stores
        // true, while null stores false.
        val settingsValue =
            gsdkDataStorage?.optBoolean("gsdk_fusion_user_no_db", getMigrateDefaultValue()) ?: false

        // Unlike the readers, this writer requires ICacheService: the !! throws
        // NullPointerException if it is not registered, after onApiEnter has already run.
        ModuleManager.getService(ICacheService::class.java)!!
            .putBoolean("gsdk_cache_repo", "gsdk_fusion_user_no_db_local", settingsValue)

        // Defaults to true both when the key is absent and when the whole JSON object is null.
        val writeOnlyLuffy =
            gsdkDataStorage?.optBoolean("gsdk_fusion_user_write_only_luffy", true) ?: true
        ModuleManager.getService(ICacheService::class.java)!!
            .putBoolean(
                "gsdk_cache_repo",
                "gsdk_fusion_user_write_only_luffy_local",
                writeOnlyLuffy
            )

        // The message calls getMigrateDefaultValue again, which adds one more nested enter and
        // exit pair on the monitor.
        LoginLogger.d(
            "gsdk_fusion_user",
            "settingsValue:$settingsValue,default: ${getMigrateDefaultValue()},writeOnlyLuffy settingsValue :$writeOnlyLuffy"
        )

        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "initDataStorageSettings", arrayOf("org.json.JSONObject"),
            "void"
        )
    }

    override fun getLuffyDaoImpl(): FusionUserInfoDao {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "de2eb65f237bdd4a9ad9b149cc78ee11"
        )
        if (result != null) {
            return result.result as FusionUserInfoDao
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getLuffyDaoImpl", arrayOf<String>(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        // A new LuffyUserInfoDao is built on every call, so each caller gets its own DAO and
        // proxy.
        val luffyDao = LuffyUserInfoDao()
        // The proxy implements only the interfaces that LuffyUserInfoDao declares directly, loaded
        // through FusionUserInfoDao's class loader, and every call on it goes through
        // DbInvocationHandler wrapping luffyDao. The cast below succeeds only if FusionUserInfoDao
        // is one of those directly declared interfaces.
        val proxy = Proxy.newProxyInstance(
            FusionUserInfoDao::class.java.classLoader,
            luffyDao.javaClass.interfaces,
            DbInvocationHandler(luffyDao) as InvocationHandler
        )
        // onApiExit is reported before the exception is thrown, so the monitor still sees a
        // matched enter and exit.
        if (proxy == null) {
            val e = NullPointerException("null cannot be cast to non-null type com.bytedance.ttgame.module.database.api.FusionUserInfoDao")
            moduleApiMonitor.onApiExit(
                "account:impl:DEFAULT",
                "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
                "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
                "getLuffyDaoImpl", arrayOf<String>(),
                "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
            )
            throw e
        }
        val dao = proxy as FusionUserInfoDao
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getLuffyDaoImpl", arrayOf<String>(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        return dao
    }

    override fun getDBDaoImpl(): FusionUserInfoDao {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "c63fe9c01709bff68507100db6f57474"
        )
        if (result != null) {
            return result.result as FusionUserInfoDao
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getDBDaoImpl", arrayOf<String>(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        // This is null when IDatabaseService is not registered or its sdkDatabase is null. The !!
        // below then throws NullPointerException before any proxy is built, and onApiExit is not
        // called.
        val fusionUserInfoDao =
            ModuleManager.getService(IDatabaseService::class.java)?.sdkDatabase?.loadFusionUserInfoDao()
        val classLoader = FusionUserInfoDao::class.java.classLoader
        // Built the same way as in getLuffyDaoImpl: the proxy takes the database DAO's directly
        // declared interfaces and routes every call through DbInvocationHandler.
        val proxy = Proxy.newProxyInstance(
            classLoader,
            fusionUserInfoDao!!.javaClass.interfaces,
            DbInvocationHandler(fusionUserInfoDao) as InvocationHandler
        )
        if (proxy == null) {
            val e = NullPointerException("null cannot be cast to non-null type com.bytedance.ttgame.module.database.api.FusionUserInfoDao")
            moduleApiMonitor.onApiExit(
                "account:impl:DEFAULT",
                "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
                "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
                "getDBDaoImpl", arrayOf<String>(),
                "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
            )
            throw e
        }
        val dao = proxy as FusionUserInfoDao
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getDBDaoImpl", arrayOf<String>(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        return dao
    }

    override fun getMigrateDefaultValue(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false,
            "3af5c47b0f9a40d2029f9fbd34084290"
        )
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getMigrateDefaultValue", arrayOf<String>(),
            "boolean"
        )
        // CN builds take the default from the channel config; all other builds return
        // AccountConstants.AuthConfig.gsdkFusionUserNoDBDefault.
        if (isCnFlavor()) {
            val channelConfig = ModuleManager.getService(ICoreInternalService::class.java)?.channelConfig
            // The value is turned into a string and parsed with toBoolean, which is true only for
            // "true" in any letter case. Example: Boolean true or "TRUE" gives true; "1", "yes" or
            // a null value ("null") gives false; a missing key or missing config gives true.
            val noDb = if (channelConfig != null && channelConfig.containsKey("gsdk_fusion_user_no_db_default")) {
                channelConfig["gsdk_fusion_user_no_db_default"].toString().toBoolean()
            } else {
                true
            }
            moduleApiMonitor.onApiExit(
                "account:impl:DEFAULT",
                "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
                "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
                "getMigrateDefaultValue", arrayOf<String>(),
                "boolean"
            )
            return noDb
        }
        val gsdkFusionUserNoDBDefault = AccountConstants.AuthConfig.gsdkFusionUserNoDBDefault
        moduleApiMonitor.onApiExit(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.database.api.IFusionUserInfoService",
            "com.bytedance.ttgame.module.database.impl.FusionUserInfoService",
            "getMigrateDefaultValue", arrayOf<String>(),
            "boolean"
        )
        return gsdkFusionUserNoDBDefault
    }
}
