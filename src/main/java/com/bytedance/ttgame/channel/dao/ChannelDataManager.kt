/*
 * Keeps the flags that decide whether channel order data is stored in the older database or in
 * luffy-db, all in the cache service under the "gsdk_cache_repo" repository.
 * initDataStorageSettings turns the settings JSON into persisted local flags, and isNoDB and
 * isMigratedSuccess read them back. defaultValue supplies the fallback from the channel config.
 * The two factory methods return the DAO for each store.
 */
package com.bytedance.ttgame.channel.dao

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import org.json.JSONObject

object ChannelDataManager {
    const val TAG = "ChannelDataManager"

    const val TABLE_NAME_NOTIFY_ORDER_INFO = "notify_order_info"
    const val GSDK_CHANNEL_SDK_NO_DB_SETTINGS = "gsdk_channel_sdk_no_db"
    const val GSDK_CHANNEL_SDK_NO_DB_DEFAULT = "gsdk_channel_sdk_no_db_default"
    const val GSDK_CHANNEL_SDK_NO_DB_LOCAL = "gsdk_channel_sdk_no_db_local"
    const val GSDK_CHANNEL_SDK_WRITE_ONLY_LUFFY_SETTINGS = "gsdk_channel_sdk_write_only_luffy"
    const val GSDK_CHANNEL_SDK_WRITE_ONLY_LUFFY_LOCAL = "gsdk_channel_sdk_write_only_luffy_local"
    const val GSDK_CHANNEL_SDK_MIGRATION_TIME = "gsdk_channel_sdk_migration_time"
    const val GSDK_CHANNEL_SDK_MIGRATE_SUCCES = "gsdk_channel_sdk_migrate_succes"

    /**
     * 是否不使用 DB 存储渠道订单数据。
     **/
    fun isNoDB(): Boolean {
        // Reads the persisted local flag, not the settings key. If nothing has been stored yet the
        // channel-config default applies, and a missing cache service yields false.
        return ModuleManager.getService(ICacheService::class.java)?.getBoolean(
            "gsdk_cache_repo",
            GSDK_CHANNEL_SDK_NO_DB_LOCAL,
            defaultValue()
        ) ?: false
    }

    /**
     * 是否已经迁移数据成功。
     **/
    fun isMigratedSuccess(): Boolean {
        return ModuleManager.getService(ICacheService::class.java)?.getBoolean(
            "gsdk_cache_repo",
            GSDK_CHANNEL_SDK_MIGRATE_SUCCES,
            false
        ) ?: false
    }

    /**
     * gsdk_data_storage settings 下发数据处理接口。用于从 settings 下发接口读取值，并持久化成本地值来看是否不需要使用db。
     * 默认情况下为关闭状态。
     **/
    fun initDataStorageSettings(gsdkDataStorage: JSONObject?) {
        // A null JSON stores false, while a JSON without the key stores defaultValue(). For
        // example, with a channel config value of "true", null input writes false but an empty
        // object writes true.
        val settingsValue =
            gsdkDataStorage?.optBoolean(GSDK_CHANNEL_SDK_NO_DB_SETTINGS, defaultValue()) ?: false
        ModuleManager.getService(ICacheService::class.java)!!.putBoolean(
            "gsdk_cache_repo",
            GSDK_CHANNEL_SDK_NO_DB_LOCAL,
            settingsValue
        )

        val writeOnlyLuffySettingsValue =
            gsdkDataStorage?.optBoolean(GSDK_CHANNEL_SDK_WRITE_ONLY_LUFFY_SETTINGS, false) ?: false
        ModuleManager.getService(ICacheService::class.java)!!.putBoolean(
            "gsdk_cache_repo",
            GSDK_CHANNEL_SDK_WRITE_ONLY_LUFFY_LOCAL,
            writeOnlyLuffySettingsValue
        )

        timber.log.Timber.tag(TAG)
            .d("settingsValue:$settingsValue,default: ${defaultValue()},writeOnlyLuffy settingsValue :$writeOnlyLuffySettingsValue")
    }

    /**
     * luffy-db DB 实现类，用于直接保存数据到 luffy 中。
     **/
    fun getLuffyDaoImpl(): NotifyServerOrderInfoDao {
        // Creates a new instance on each call.
        return NotifyServerOrderInfoDaoLuffyImpl()
    }

    /**
     * 旧的 db 实现，用于判定迁移而来。目前只在ChannelDataMigrationManager中被使用。
     **/
    fun getDBDaoImpl(): NotifyServerOrderInfoDao? {
        // Goes through the ChannelDbManager singleton and may return null.
        return ChannelDbManager.getInstance().sdkDatabase.requestNotifyOrderDao()
    }

    /**
     * 用户默认情况下的db使用设置是 使用 or 不使用。默认是 不使用
     *
     * 读取moduleConfig representDesc
     * {
     *     "channelConfig" : {
     *         "gsdk_channel_sdk_no_db_default" : "false"
     *     }
     * }
     *
     **/
    fun defaultValue(): Boolean {
        //默认情况下不打开
        var defaultValue = false
        val channelConfig = ModuleManager.getService(ICoreInternalService::class.java)?.channelConfig
        if (channelConfig != null && channelConfig.containsKey(GSDK_CHANNEL_SDK_NO_DB_DEFAULT)) {
            // The value passes through toString and parseBoolean, so only a case-insensitive
            // "true" gives true. For example, "TRUE" gives true, while "yes" or a null entry gives
            // false.
            defaultValue = java.lang.Boolean.parseBoolean(channelConfig[GSDK_CHANNEL_SDK_NO_DB_DEFAULT].toString())
        }
        return defaultValue
    }
}
