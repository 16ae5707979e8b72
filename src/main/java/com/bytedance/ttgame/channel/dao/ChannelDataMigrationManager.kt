/*
 * Routes channel order reads and writes to either luffy-db or the older database, and copies
 * existing rows from the database into luffy-db once the no-DB flag is on. Each data method checks
 * ChannelDataManager.isNoDB on every call, so the store in use follows the persisted flag at the
 * moment of the call. startChannelMigrateData reports the flags and returns early when the
 * database is in use or a migration already succeeded. Otherwise it copies all rows, marks success
 * and reports timings through MigrateDataAppLog.
 */
package com.bytedance.ttgame.channel.dao

import com.bytedance.ttgame.library.luffy.db.LuffyDb
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.cloud.MigrateDataAppLog
import org.json.JSONObject
import timber.log.Timber

object ChannelDataMigrationManager {
    const val TAG = "ChannelDataMigrationManager"

    /**
     * Only logs and delegates. The flags it writes take effect at the next isNoDB check, including
     * the one in startChannelMigrateData.
     */
    fun initDataStorageSettings(gsdkDataStorage: JSONObject?) {
        Timber.tag(TAG).d("initDataStorageSettings")
        ChannelDataManager.initDataStorageSettings(gsdkDataStorage)
    }

    /**
     * 迁移流程
     * 1. 读取 isNoDB标识符和 当前默认设置，用于上报
     * 2. 使用db 或 迁移已成功 直接退出
     * 3. 关闭了db，且没有迁移过数据，先读取当前 数据
     * 4. 遍历读取db表内的所有数据，覆盖到luffy-db中
     * 5. 标记当前已经迁移成功，不再进行迁移
     **/
    fun startChannelMigrateData() {
        timber.log.Timber.tag(TAG).d("startChannelMigrateData")
        val isNoDB = ChannelDataManager.isNoDB()
        val defaultValue = ChannelDataManager.defaultValue()
        val isMigrateSuccess = ChannelDataManager.isMigratedSuccess()
        timber.log.Timber.tag(TAG)
            .d("isNoDB:$isNoDB, defaultValue:$defaultValue, isMigrateSuccess:$isMigrateSuccess")
        //先上报一次迁移表名
        MigrateDataAppLog.appLogTableMigrateJudge(
            isNoDB,
            isMigrateSuccess,
            defaultValue,
            ChannelDataManager.TABLE_NAME_NOTIFY_ORDER_INFO
        )
        // When the database is in use, the success flag is reset to false. If no-DB is switched on
        // later, the migration runs again instead of relying on an earlier copy.
        if (!isNoDB) {
            updateChannelMigrateState(false)
            timber.log.Timber.tag(TAG).d("use database without data migration")
            timber.log.Timber.tag(TAG).d("endChannelMigrateData")
            return
        }

        if (isMigrateSuccess) {
            timber.log.Timber.tag(TAG)
                .d("migration has been successful, no processing will be done")
            timber.log.Timber.tag(TAG).d("endChannelMigrateData")
            return
        }

        //上报数据迁移开始
        val startTime = System.currentTimeMillis()
        MigrateDataAppLog.appLogTableMigrateStart(
            ChannelDataManager.TABLE_NAME_NOTIFY_ORDER_INFO,
            ChannelDataManager.GSDK_CHANNEL_SDK_MIGRATION_TIME
        )
        timber.log.Timber.tag(TAG).d("start load data from db")
        val loadStartTime = System.currentTimeMillis()
        // A null DAO gives null here and is handled the same way as an empty table.
        val allNotifyData = ChannelDataManager.getDBDaoImpl()?.allNotifyData
        // loadDiffTime covers only the database read. updateDiffTime below covers the luffy-db
        // inserts plus the state write.
        val loadDiffTime = System.currentTimeMillis() - loadStartTime
        val updateStartTime = System.currentTimeMillis()

        timber.log.Timber.tag(TAG).d("load data from db success")
        if (allNotifyData.isNullOrEmpty()) {
            timber.log.Timber.tag(TAG).d("allNotifyData is null")
        } else {
            timber.log.Timber.tag(TAG).d("start insert luffy-db")
            // Rows are inserted one at a time, and the database itself is left unchanged.
            LuffyDb(NotifyOrderInfoData::class.java).let { db -> allNotifyData.forEach { db.insert(it) } }
            timber.log.Timber.tag(TAG).d("insert luffy-db success")
        }
        // Success is recorded even when there was nothing to copy, so an empty table is not read
        // again on later starts.
        updateChannelMigrateState(true)
        val updateDiffTime = System.currentTimeMillis() - updateStartTime
        timber.log.Timber.tag(TAG).d("updateChannelMigrateState success")
        MigrateDataAppLog.appLogTableMigrateEnd(
            0,
            1,
            (System.currentTimeMillis() - startTime),
            loadDiffTime,
            updateDiffTime,
            ChannelDataManager.TABLE_NAME_NOTIFY_ORDER_INFO,
            ChannelDataManager.GSDK_CHANNEL_SDK_MIGRATION_TIME,
            ""
        )
        // Reached only on the migration path; both early returns above leave this value untouched.
        ModuleManager.getService(ICacheService::class.java)!!.putLong(
            "gsdk_cache_repo",
            ChannelDataManager.GSDK_CHANNEL_SDK_MIGRATION_TIME,
            0L
        )
        timber.log.Timber.tag(TAG).d("endChannelMigrateData")
    }

    /**
     * 设置当前的迁移状态
     **/
    private fun updateChannelMigrateState(state: Boolean) {
        ModuleManager.getService(ICacheService::class.java)
            ?.putBoolean(
                "gsdk_cache_repo",
                ChannelDataManager.GSDK_CHANNEL_SDK_MIGRATE_SUCCES,
                state
            )
    }

    /**
     * 获取没有通知到服务端的 NotifyOrderInfoData
     **/
    fun getAllFailedNotifyData(sdkOpenId: String?): List<NotifyOrderInfoData>? {
        // Yields null on the database path when the DAO is null. The luffy path creates a fresh
        // DAO on each call.
        return if (ChannelDataManager.isNoDB()) {
            timber.log.Timber.tag(TAG).d("getAllFailedNotifyData from luff")
            ChannelDataManager.getLuffyDaoImpl().getAllFailedNotifyData(sdkOpenId)
        } else {
            timber.log.Timber.tag(TAG).d("getAllFailedNotifyData from db")
            ChannelDataManager.getDBDaoImpl()?.getAllFailedNotifyData(sdkOpenId)
        }
    }

    /**
     * 插入 NotifyOrderInfoData
     **/
    fun insertNotifyOrder(userInfo: NotifyOrderInfoData?) {
        if (ChannelDataManager.isNoDB()) {
            timber.log.Timber.tag(TAG).d("insertNotifyOrder into luff")
            ChannelDataManager.getLuffyDaoImpl().insertNotifyOrder(userInfo)
        } else {
            timber.log.Timber.tag(TAG).d("insertNotifyOrder into db")
            ChannelDataManager.getDBDaoImpl()?.insertNotifyOrder(userInfo)
        }
    }

    /**
     * As with insertNotifyOrder, only the store chosen at call time is touched. A row written
     * before the flag changed, and not yet migrated, stays in the other store.
     */
    fun deleteOrderInfo(orderId: String?) {
        if (ChannelDataManager.isNoDB()) {
            timber.log.Timber.tag(TAG).d("deleteOrderInfo from luffy")
            ChannelDataManager.getLuffyDaoImpl().deleteOrderInfo(orderId)
        } else {
            timber.log.Timber.tag(TAG).d("deleteOrderInfo from db")
            ChannelDataManager.getDBDaoImpl()?.deleteOrderInfo(orderId)
        }
    }
}
