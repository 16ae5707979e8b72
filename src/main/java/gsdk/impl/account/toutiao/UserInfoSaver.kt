/*
 * Tracks the signed-in account: save sets it as the in-memory current user at once and stores a
 * clone in the history table on a pool thread, while requestUserInfo and login query the account
 * server and hand back LiveData. requestUserInfo sends the token of whatever save last set as the
 * current user.
 */
package gsdk.impl.account.toutiao

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.ApiResponse
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.main.internal.net.NetworkOnlyBoundResource
import com.bytedance.ttgame.main.internal.net.Resource
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.account.api.AccountApi

/**
 * Keeps the logged-in account: as the current user in memory and as a row of the login history,
 * and asks the account server for it.
 */
class UserInfoSaver {

    /** The account becomes the current user; its history row is written off the main thread. */
    fun save(data: UserInfoData?) {
        if (data == null) {
            return
        }
        AccountResponseManager.getInstance().userInfo = AccountResponseManager.getInstance().convertToTTUserInfo(data)
        val copy = data.clone()
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao?.insertUserInfo(copy)
            } catch (e: Exception) {
                LoginLogger.e(TAG, e)
            }
        }
    }

    /** The current user as the server has it now, for the current token. */
    fun requestUserInfo(): LiveData<Resource<UserInfoResponse>> {
        val result = MutableLiveData<Resource<UserInfoResponse>>()
        // setValue must run on the main thread, so requestUserInfo must be called there; the
        // network callbacks use postValue since they may run elsewhere.
        result.value = Resource.loading(null)
        val params = HashMap<String, Any?>()
        // With no current user the token entry is null.
        params["token"] = AccountResponseManager.getInstance().userInfo?.token
        val call = api().userInfo(true, params)
        call.enqueue(object : Callback<UserInfoResponse> {
            override fun onResponse(call: Call<UserInfoResponse>?, response: SsResponse<UserInfoResponse>?) {
                val body = response?.body()
                // A null body becomes an error with a fixed message rather than a success holding
                // null.
                result.postValue(if (body != null) Resource.success(body) else Resource.error("empty answer", null))
            }

            override fun onFailure(call: Call<UserInfoResponse>?, t: Throwable?) {
                // The error carries the throwable and the request url for the caller to inspect.
                result.postValue(Resource.error(t?.message, null, null, t, call?.request()?.url))
            }
        })
        return result
    }

    /** Logs the passport user of this device in with the account server. */
    fun login(isCheckVisitor: Int): LiveData<Resource<UserInfoResponse>> {
        return object : NetworkOnlyBoundResource<UserInfoResponse>() {
            override fun createCall(): LiveData<ApiResponse<UserInfoResponse>> {
                // A missing config service throws NullPointerException here.
                val config = ModuleManager.getService(IGameSdkConfigService::class.java)!!
                val params = HashMap<String, Any?>()
                params["login_id"] = config.loginId
                params["ui_flag"] = config.uiFlag
                // isCheckVisitor goes through unchanged as an int.
                params["is_check_visitor"] = isCheckVisitor
                return api().loginCn(true, params)
            }
        }.asLiveData()
    }

    companion object {
        private const val TAG = "gsdk_account_user_info_saver"

        @JvmStatic
        fun api(): AccountApi = ModuleManager.getService(IRetrofitService::class.java)!!
            .createAccountBsdkRetrofit().create(AccountApi::class.java)
    }
}
