/*
 * Implements both the account DAO and the channel-login DAO on two LuffyDb tables. Account history
 * is read sorted by login_time, and deletions are counted by comparing table sizes. When the cache
 * flag allows it, channel logins are also copied to the older fusion database in the background.
 * All other reads and writes run on the calling thread.
 */
package gsdk.impl.account.DEFAULT

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ttgame.library.luffy.db.LuffyDb
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer
import com.bytedance.ttgame.module.database.DatabaseLogger
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.FusionUserInfoData
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoData

/**
 * The luffy store of the accounts (user_info) and of their channel logins (fusion_userinfo).
 */
class LuffyUserInfoDao : UserInfoDao, FusionUserInfoDao {

    private val userInfoDb = LuffyDb(UserInfoData::class.java)
    private val fusionUserInfoDb = LuffyDb(FusionUserInfoData::class.java)

    override fun getHistoryAccount(): LiveData<List<UserInfoData>> {
        val data = MutableLiveData<List<UserInfoData>>()
        // Off the main thread the value arrives later, through postValue.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // On the main thread the query runs on the main thread too, and the LiveData already
            // holds the list when it is returned.
            data.value = historyAccountByThread
        } else {
            data.postValue(historyAccountByThread)
        }
        return data
    }

    override fun getHistoryAccountByThread(): List<UserInfoData> {
        // The second orderBy argument sets the direction of the login_time sort.
        return userInfoDb.query().orderBy("login_time", true).findAll()
    }

    override fun insertUserInfo(userInfoData: UserInfoData?) {
        DatabaseLogger.d("gsdk_user_info", "LuffyUserInfoDao insertUserInfo")
        userInfoData?.let { userInfoDb.save(it) }
    }

    override fun deleteAccount(userInfoData: UserInfoData?): Int {
        if (userInfoData == null) {
            return 0
        }
        // The count is the difference between two full reads, e.g. 5 rows before and 4 after gives
        // 1. It is 0 when nothing matched.
        val before = historyAccountByThread.size
        userInfoDb.delete(userInfoData)
        return before - historyAccountByThread.size
    }

    override fun getFusionUserInfo(channelUserId: String?): List<FusionUserInfoData> {
        // All rows are loaded and filtered in memory. A null channelUserId matches rows whose id
        // is null.
        return fusionUserInfoDb.query().findAll().filter { it.channelUserId == channelUserId }
    }

    override fun getAllFusionUserInfo(): List<FusionUserInfoData> {
        return fusionUserInfoDb.query().findAll()
    }

    override fun insertFusionUserInfo(fusionUserInfoData: FusionUserInfoData?) {
        if (fusionUserInfoData == null) {
            return
        }
        // The luffy write happens first and stands even if the second write below fails.
        fusionUserInfoDb.save(fusionUserInfoData)
        // Unless only luffy is written, the old database gets the row too, on executor 1.
        val writeOnlyLuffy = ModuleManager.getService(ICacheService::class.java)?.getBoolean(
            "gsdk_cache_repo", "gsdk_fusion_user_write_only_luffy_local", true) ?: true
        // A missing cache service or key reads as true, so the second write happens only when the
        // cache holds false.
        if (!writeOnlyLuffy) {
            ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.execute {
                try {
                    ModuleManager.getService(IFusionUserInfoService::class.java)?.dbDaoImpl
                        ?.insertFusionUserInfo(fusionUserInfoData)
                } catch (e: Exception) {
                    // Failures on the executor thread are handed to the app-log service with that
                    // thread's name instead of being thrown.
                    ModuleManager.getService(IAccountAppLogTransfer::class.java)
                        ?.catchSQLiteException(Thread.currentThread().name, e)
                }
            }
        }
    }
}
