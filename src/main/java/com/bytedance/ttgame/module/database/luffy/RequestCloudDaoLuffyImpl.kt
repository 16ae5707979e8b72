/*
 * Stores and fetches RequestCloudData records in a LuffyDb store. getLast and getLastWithThread
 * run the same single-row query ordered by id. getLast wraps the result in LiveData, and
 * getLastWithThread returns it directly. insert always saves to this store first. Then, unless a
 * cached flag says write-only, it also passes the same record to the cloud service's own DAO on a
 * background executor.
 */
package com.bytedance.ttgame.module.database.luffy

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ttgame.library.luffy.db.LuffyDb
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.database.DatabaseLogger
import com.bytedance.ttgame.module.database.api.RequestCloudDao
import com.bytedance.ttgame.module.database.api.RequestCloudData

class RequestCloudDaoLuffyImpl : RequestCloudDao {

    /**
     * One store bound to RequestCloudData, shared by all three methods.
     */
    private val luffyDatabase = LuffyDb(RequestCloudData::class.java)

    override fun getLast(): LiveData<RequestCloudData?> {
        DatabaseLogger.d("gsdk_request_cloud", "start RequestCloudDaoLuffyImpl getLast")
        // limit(0, 1) keeps at most one row after ordering by id, so which end of the table comes
        // back depends on orderBy's boolean argument.
        val requestCloudDatas = luffyDatabase.query().orderBy("id", true).limit(0, 1).findAll()
        // A null or empty result yields null rather than throwing.
        val requestCloudData = if (requestCloudDatas.isNullOrEmpty()) {
            null
        } else {
            requestCloudDatas.first()
        }
        val data = MutableLiveData<RequestCloudData?>()
        // setValue is only allowed on the main thread. Elsewhere postValue delivers the value
        // later, so a caller reading data.value right after return may still see null.
        if (isMainThread()) {
            data.value = requestCloudData
        } else {
            data.postValue(requestCloudData)
        }

        DatabaseLogger.d("gsdk_request_cloud", "end RequestCloudDaoLuffyImpl getLast")
        return data
    }

    /**
     * Runs the query on the caller's thread and returns the row itself, with no LiveData involved.
     */
    override fun getLastWithThread(): RequestCloudData? {
        DatabaseLogger.d("gsdk_request_cloud", "start RequestCloudDaoLuffyImpl getLastWithThread")
        val requestCloudDatas = luffyDatabase.query().orderBy("id", true).limit(0, 1).findAll()
        val requestCloudData = if (requestCloudDatas.isNullOrEmpty()) {
            null
        } else {
            requestCloudDatas.first()
        }

        DatabaseLogger.d("gsdk_request_cloud", "end RequestCloudDaoLuffyImpl getLastWithThread")
        return requestCloudData
    }

    override fun insert(cloudData: RequestCloudData?) {
        DatabaseLogger.d("gsdk_request_cloud", "start RequestCloudDaoLuffyImpl insert")
        val iCacheService = ModuleManager.getService(ICacheService::class.java)
        // If the cache service is unavailable, the elvis falls back to true, which skips the
        // secondary write.
        val writeOnlyLuffy = iCacheService?.getBoolean("gsdk_cache_repo",
            "gsdk_request_cloud_write_only_luffy_local", true) ?: true
        DatabaseLogger.d("gsdk_request_cloud", "writeOnlyLuffy value:$writeOnlyLuffy")
        // A null record saves nothing, and only the log lines run.
        if (cloudData != null) {
            // The local save happens before, and regardless of, the write-only flag.
            luffyDatabase.save(cloudData)
            if (!writeOnlyLuffy) {
                DatabaseLogger.d("gsdk_request_cloud", "RequestCloudDaoLuffyImpl insert and save to db")
                val iCoreInternalService = ModuleManager.getService(ICoreInternalService::class.java)
                // The secondary write runs asynchronously. It is skipped silently if the core
                // service or the executor is null.
                iCoreInternalService?.getExecutor(1)?.execute {
                    try {
                        val iCloudService = ModuleManager.getService(ICloudService::class.java)
                        iCloudService?.dbDaoImpl?.insert(cloudData)
                    } catch (e : Exception) {
                        val accountAppLogTransferService = ModuleManager.getService(IAccountAppLogTransfer::class.java)
                        accountAppLogTransferService?.catchSQLiteException(Thread.currentThread().name, e)
                    }
                }
            }
        }
    }

    /**
     * Compares looper identities, so any thread without a looper counts as not the main thread.
     */
    private fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

}
