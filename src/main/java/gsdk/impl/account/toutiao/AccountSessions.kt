package gsdk.impl.account.toutiao

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.platform.AbstractPlatformLogin
import com.bytedance.ttgame.base.BaseResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channelapi.pojo.SwitchInfo
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.api.ReleaseGuestResult
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

private const val TAG = "gsdk_account_sessions"

private fun appContext(): Context = ModuleManager.getAppContext()!!

private fun token(): String? = AccountResponseManager.getInstance().userInfo?.token

/**
 * Ends the session on this device: no current user, no auto login. A logout leaves the game
 * account (its access token) to the game layer, which logs it out next with that token.
 */
private fun endSession(resetGameAccount: Boolean = true) {
    AccountResponseManager.getInstance().userInfo = null
    if (resetGameAccount) {
        ModuleManager.getService(IGameSdkConfigService::class.java)?.resetUserInfo()
    }
    SpUtil.setSharedPreferences("is_auto_login", false, appContext())
}

/** An error as the JSON text the channel layer parses out of BaseResponse.message. */
private fun errorJson(error: GSDKError): String = JSONObject()
    .put("code", error.code).put("message", error.message)
    .put("extraErrorCode", error.extraErrorCode).put("extraErrorMessage", error.extraErrorMessage).toString()

private fun networkError(t: Throwable?, call: Call<*>?): GSDKError {
    val service = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
    return service.convertError(service.networkError.createUserInfoResponse(t, call?.request()?.url))
}

/** Logs the token out with the account server and expires it. */
object LogoutManager {
    fun logout(callback: ICallback<in BaseResponse<*>>) {
        val params = HashMap<String, Any?>()
        params["token"] = token()
        UserInfoSaver.api().logout(true, params).enqueue(object : Callback<BaseResponse<*>> {
            override fun onResponse(call: Call<BaseResponse<*>>?, response: SsResponse<BaseResponse<*>>?) {
                val body = response?.body()
                if (body != null && body.isSuccess) {
                    endSession(resetGameAccount = false)
                    callback.onSuccess(body)
                } else {
                    val failed = BaseResponse<Any>()
                    failed.code = body?.code ?: -100999
                    failed.message = errorJson(GSDKError(failed.code, body?.message, failed.code, body?.message))
                    callback.onFailed(failed)
                }
            }

            override fun onFailure(call: Call<BaseResponse<*>>?, t: Throwable?) {
                val failed = BaseResponse<Any>()
                val error = networkError(t, call)
                failed.code = error.code
                failed.message = errorJson(error)
                callback.onFailed(failed)
            }
        })
    }
}

/** Releases (deletes) the current guest account. */
object ReleaseGuestManager {
    fun releaseGuest(callback: ICallback<ReleaseGuestResult>) {
        val params = HashMap<String, Any?>()
        params["token"] = token()
        UserInfoSaver.api().releaseGuest(true, params).enqueue(object : Callback<ReleaseGuestResult> {
            override fun onResponse(call: Call<ReleaseGuestResult>?, response: SsResponse<ReleaseGuestResult>?) {
                val result = response?.body() ?: ReleaseGuestResult().apply { code = -100999 }
                result.gsdkError = GSDKError(result.code, result.message)
                if (result.isSuccess) callback.onSuccess(result) else callback.onFailed(result)
            }

            override fun onFailure(call: Call<ReleaseGuestResult>?, t: Throwable?) {
                val result = ReleaseGuestResult()
                result.gsdkError = networkError(t, call)
                result.code = result.gsdkError.code
                callback.onFailed(result)
            }
        })
    }

    /** The released guest is gone: its session ends and its history row is deleted. */
    fun onReleaseSuccess(result: ReleaseGuestResult, callback: ICallback<ReleaseGuestResult>) {
        val released = AccountResponseManager.getInstance().convertToUserInfoData(AccountResponseManager.getInstance().userInfo)
        endSession()
        if (released != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao?.deleteAccount(released)
            }
        }
        callback.onSuccess(result)
    }
}

/** Switching account: the current session ends and the login panel opens for the next one. */
object SwitchLoginHelper {
    @JvmStatic
    fun switchLogin(activity: Activity, switchInfo: SwitchInfo?, callback: ICallback<TTUserInfoResult>) {
        endSession()
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setIsSwitchLogout(true)
        ModuleManager.getService(ITTAccountService::class.java)!!.openLoginPanel(activity, callback)
    }
}

/** A passport login request whose answer goes to an ICallback. */
private fun request(callback: ICallback<UserInfoResponse>) = object : LoginRequest {
    override fun onSuccess(response: UserInfoResponse) = callback.onSuccess(response)
    override fun onFailure(response: UserInfoResponse) = callback.onFailed(response)
}

/** Logins without the panel: the visitor, or a platform's authorization (AuthorizeService). */
class ThirdPartyLoginHelper {
    @JvmOverloads
    fun startLogin(activity: Activity, userType: Int, callback: ICallback<UserInfoResponse>, loginWay: String = "no_ui") {
        if (userType == 1) {
            LoginMainHelper.startVisitorLogin(activity, true, callback, 0L, loginWay, "visitor", "")
            return
        }
        authorizeService.authorize(activity, LoginPlatformUtil.getPlatformByUserType(userType), request(callback), loginWay, false)
    }

    companion object {
        /** The one authorization service: a platform app's answer (activity result) goes to it. */
        @JvmField
        val authorizeService: AuthorizeApi = AuthorizeService()
    }
}

/** A login with an auth code a platform gave the game; the result goes out as a type 6 event. */
class AuthCodeLoginTask(private val activity: Activity, private val platform: Platform, private val authCode: String?) {
    fun execute() {
        val callback = object : ICallback<UserInfoResponse> {
            override fun onSuccess(response: UserInfoResponse) = post(GSDKError(response.code, response.message))
            override fun onFailed(response: UserInfoResponse) =
                post(ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!.convertError(response))
        }
        val login = AccountResponseManager.getInstance()
            .createLoginCallback(activity, platform, request(callback), "auth_code", false) as AbstractPlatformLogin
        login.a(Bundle().apply { putString("auth_code", authCode) })
    }

    private fun post(error: GSDKError) {
        val result = TTUserInfoResult()
        result.data = AccountResponseManager.getInstance().userInfo
        result.gsdkError = error
        EventBus.getDefault().post(LoginStatusEvent(result, 6))
    }
}

/**
 * Brings back the account of the last session when the game keeps it logged in (auto login),
 * unless clearing it did not finish.
 */
class AccountInitializer private constructor() {
    fun init(context: Context) {
        if (!SpUtil.getSharedPreferences("is_auto_login", context, false) || AccountDataHelper.isLocalCleared()) {
            return
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                val last = ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao?.historyAccountByThread?.firstOrNull()
                if (last != null && AccountResponseManager.getInstance().userInfo == null) {
                    AccountResponseManager.getInstance().userInfo = AccountResponseManager.getInstance().convertToTTUserInfo(last)
                }
            } catch (e: Exception) {
                LoginLogger.e(TAG, e)
            }
        }
    }

    companion object {
        private val instance = AccountInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Marks a clearing of the local account that has not finished yet. */
object AccountDataHelper {
    private fun prefs() = appContext().getSharedPreferences("gsdk_account", Context.MODE_PRIVATE)

    @JvmStatic
    fun removeAccountData(dao: UserInfoDao?, data: UserInfoData?): Boolean {
        setLocalCleared(true)
        return dao != null && data != null
    }

    @JvmStatic
    fun setLocalCleared(cleared: Boolean) = prefs().edit().putBoolean("local_cleared", cleared).apply()

    @JvmStatic
    fun isLocalCleared(): Boolean = prefs().getBoolean("local_cleared", false)
}

/** The dynamic (script) pages have no host in this program, so every open reports failure. */
object DynamicPageOpener {
    fun openPage(activity: Activity?, data: Map<String, Any?>, listener: IDynamicListener?) {
        LoginLogger.d(TAG, "dynamic page unavailable, data: $data")
        listener?.onFailed("dynamic page unavailable")
    }
}
