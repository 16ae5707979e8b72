/*
 * Stores payment notification records in a Luffy store and mirrors each insert and delete into the
 * DB DAO from ChannelDataManager, unless the cached write-only-Luffy switch is true. Reads use the
 * Luffy store alone. The switch is read again on every write. DB writes run inline off the main
 * thread and go through a core-service executor when called on it.
 */
package com.bytedance.ttgame.channel.dao

import android.os.Looper
import com.bytedance.ttgame.library.luffy.db.LuffyDb
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import timber.log.Timber

internal class NotifyServerOrderInfoDaoLuffyImpl : NotifyServerOrderInfoDao {

    var luffyDatabase =
        LuffyDb<NotifyOrderInfoData>(NotifyOrderInfoData::class.java)

    companion object {
        const val TAG = "NotifyServerOrderInfoDaoLuffyImpl"
    }

    //删除支付信息数据
    override fun deleteOrderInfo(orderId: String?) {
        Timber.tag(TAG).d("luffImpl deleteOrderInfo")
        // With no cache service the switch falls back to false, so the delete is also mirrored to
        // the DB.
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        val writeOnlyLuffy = cacheService?.getBoolean("gsdk_cache_repo",
            "gsdk_channel_sdk_write_only_luffy_local", false) ?: false
        Timber.tag(TAG).d("writeOnlyLuffy value:$writeOnlyLuffy")
        // Loads every stored record and matches by orderId in memory; a null orderId matches
        // records whose orderId is null, and no match leaves the store untouched.
        val notifyOrders = luffyDatabase.query().findAll()?.filter { notifyOrderInfoData ->
            notifyOrderInfoData.orderId == orderId
        }
        notifyOrders?.forEach { info ->
            Timber.tag(TAG).d("luffImpl deleteOrderInfo from luffy")
            luffyDatabase.delete(info)
        }
        // 未设置仅写luffy时同步操作DB
        if (!writeOnlyLuffy) {
            Timber.tag(TAG).d("luffImpl deleteOrderInfo from db")
            //非主线程进行数据库操作
            if (!isMainThread()) {
                ChannelDataManager.getDBDaoImpl()?.deleteOrderInfo(orderId)
            } else {
                // On the main thread the DB delete is posted to an executor; if the core service
                // or executor is missing it is skipped silently, and the caller returns before it
                // runs.
                ModuleManager.getService(ICoreInternalService::class.java)
                    ?.getExecutor(1)
                    ?.execute {
                        ChannelDataManager.getDBDaoImpl()?.deleteOrderInfo(orderId)
                    }
            }
        }
    }

    //添加支付信息数据
    override fun insertNotifyOrder(nofifyOrderInfoData: NotifyOrderInfoData?) {
        Timber.tag(TAG).d("luffImpl insertNotifyOrder")
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        val writeOnlyLuffy = cacheService?.getBoolean("gsdk_cache_repo",
            "gsdk_channel_sdk_write_only_luffy_local", false) ?: false
        Timber.tag(TAG).d("writeOnlyLuffy value:$writeOnlyLuffy")
        // A null record writes nothing to either store.
        if (nofifyOrderInfoData != null) {
            luffyDatabase.insert(nofifyOrderInfoData)
            Timber.tag(TAG).d("luffImpl insert into luffy")
            if (!writeOnlyLuffy) {
                Timber.tag(TAG).d("NotifyServerOrderInfoDaoLuffyImpl insert db")
                //非主线程进行数据库操作
                if (!isMainThread()) {
                    ChannelDataManager.getDBDaoImpl()?.insertNotifyOrder(nofifyOrderInfoData)
                } else {
                    ModuleManager.getService(ICoreInternalService::class.java)
                        ?.getExecutor(1)
                        ?.execute {
                            ChannelDataManager.getDBDaoImpl()?.insertNotifyOrder(nofifyOrderInfoData)
                        }
                }
            }
        }
    }

    //按sdkOpenId查询支付信息数据
    override fun getAllFailedNotifyData(sdkOpenId: String?): MutableList<NotifyOrderInfoData>? =
        luffyDatabase.query().findAll()?.filter { notifyOrderInfoData ->
            notifyOrderInfoData.sdkOpenId == sdkOpenId
        }?.toMutableList()

    //查询所有支付信息数据
    override fun getAllNotifyData(): MutableList<NotifyOrderInfoData>? =
        luffyDatabase.query().findAll()?.toMutableList()

    /**
     * 是否在主线程
     */
    private fun isMainThread(): Boolean {
        // Compares loopers: true only when the calling thread's looper is the main one.
        return Looper.getMainLooper() == Looper.myLooper()
    }

}
