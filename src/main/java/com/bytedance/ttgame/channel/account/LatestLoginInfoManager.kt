/*
 * Holds the latest user info in memory and keeps a login flag in the "tt_game" SharedPreferences.
 * The preferences are opened lazily on first use.
 */
package com.bytedance.ttgame.channel.account

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo

object LatestLoginInfoManager {

    const val TAG = "LatestLoginInfoManager"

    private const val KEY_GSDK_ACCOUNT_IS_LOGIN = "key_gsdk_account_is_login"

    /**
     * Kept in memory only; it is not written to preferences.
     */
    @JvmStatic
    var latestUserInfo: LatestUserInfo? = null

    private val ttGamePrefsLazy: Lazy<SharedPreferences> =
        lazy {
            val api = ModuleManager.getService(IMainInternalService::class.java)
            // IMainInternalService must be registered before the preferences are first used, or
            // this throws.
            val context = api!!.appContext
            return@lazy context.getSharedPreferences("tt_game", Context.MODE_PRIVATE)
        }

    private val ttGamePrefs: SharedPreferences by ttGamePrefsLazy


    @JvmStatic
    fun setGsdkAccountIsLogin(isLogin: Boolean) {
        LoginLogger.d(TAG, "setGsdkAccountIsLogin -> value:$isLogin")
        // apply() writes asynchronously, but later reads in this process already see the new
        // value.
        ttGamePrefs.edit().putBoolean(KEY_GSDK_ACCOUNT_IS_LOGIN, isLogin).apply()
    }

    @JvmStatic
    fun getGsdkAccountIsLogin(): Boolean {
        // Returns false if the flag was never set.
        return ttGamePrefs.getBoolean(KEY_GSDK_ACCOUNT_IS_LOGIN, false)
    }
}
