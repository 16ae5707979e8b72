/*
 * Runs the logins started from the panel's pages and reports each one to an ICallback. The history
 * login reads the saved token on a pool thread, then switches to the main looper to send the
 * userInfo request. The SMS login passes the passport's user to the Platform.Mobile login callback
 * from AccountResponseManager, which shares the account-server step with platform logins. The
 * platform login is delegated to ThirdPartyLoginHelper. The class holds no fields, and a single
 * shared instance is exposed.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.api.call.AccountApiResult
import com.bytedance.sdk.account.api.call.f
import com.bytedance.sdk.account.impl.d
import com.bytedance.sdk.account.mobile.query.c
import com.bytedance.sdk.account.platform.AbstractPlatformLogin
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform

/**
 * The logins the panel's pages start: visitor, phone and SMS code, platform, and an account of the
 * login history. Each ends in the callback with the account server's answer.
 */
class AccountLoginService {

    fun visitorLogin(activity: Activity?, statParams: String?, userType: Int, clickMethod: String?, source: String?,
                     callback: ICallback<UserInfoResponse>) {
        // This is the time since the login panel was first shown. For example, if shown is 1000
        // and the clock reads 4000, 3000 is passed. A missing service or value counts as 0.
        val shown = ModuleManager.getService(IGameSdkConfigService::class.java)?.firstLoginShowTime ?: 0L
        LoginMainHelper.startVisitorLogin(activity, false, callback, System.currentTimeMillis() - shown, source, clickMethod, statParams)
    }

    /** Asks whether the phone's account has a password; both outcomes carry a PasswordCheckResponse. */
    fun checkPasswordSet(phone: String?, time: Long, callback: ICallback<Any>) {
        val params = HashMap<String, Any?>()
        params["mobile"] = phone
        // onFailed always receives a PasswordCheckResponse: the server's body, or a new empty one
        // when there is no body or the request failed.
        UserInfoSaver.api().passwordStatus(true, params).enqueue(object : Callback<PasswordCheckResponse> {
            override fun onResponse(call: Call<PasswordCheckResponse>?, response: SsResponse<PasswordCheckResponse>?) {
                val body = response?.body()
                if (body != null && body.isSuccess) callback.onSuccess(body) else callback.onFailed(body ?: PasswordCheckResponse())
            }

            override fun onFailure(call: Call<PasswordCheckResponse>?, t: Throwable?) {
                callback.onFailed(PasswordCheckResponse())
            }
        })
    }

    /** Logs in with the phone and its SMS code: the passport login, then the account server. */
    fun smsLogin(activity: Activity, phone: String, code: String, callback: ICallback<UserInfoResponse>) {
        // The passport receives the phone and code. The outcomes of the overridden methods below
        // are the only way a result reaches the caller.
        d.a().a(phone, code, null, object : com.bytedance.sdk.account.mobile.thread.call.c {
            override fun a(response: f<c>?, errorCode: Int) {
                callback.onFailed(passportError(response))
            }

            override fun e(response: f<c>?) {
                val user = response?.aX?.f()
                // The login continues only when a response came back, its d is true and it holds a
                // user. Otherwise the passport error is converted for the caller.
                if (response == null || !response.d || user == null) {
                    callback.onFailed(passportError(response))
                    return
                }
                // The user is wrapped in an AccountApiResult and handed to onLoginSuccess of the
                // Platform.Mobile login object. The LoginRequest adapter maps that login's outcome
                // back onto this method's callback.
                val result = AccountApiResult()
                result.user = user
                val login = AccountResponseManager.getInstance()
                    .createLoginCallback(activity, Platform.Mobile, object : LoginRequest {
                        override fun onSuccess(response: UserInfoResponse) = callback.onSuccess(response)
                        override fun onFailure(response: UserInfoResponse) = callback.onFailed(response)
                    }, "message", true) as AbstractPlatformLogin
                login.onLoginSuccess(result)
            }
        })
    }

    /** A platform login from the Douyin one-click page. */
    fun login(activity: Activity, name: String?, userType: Int, clickMethod: String?, label: String?, callback: ICallback<Any>) {
        // This adapter lets a UserInfoResponse callback feed the caller's ICallback<Any>. A null
        // name is passed on as an empty string.
        ThirdPartyLoginHelper().startLogin(activity, userType, object : ICallback<UserInfoResponse> {
            override fun onSuccess(data: UserInfoResponse) = callback.onSuccess(data)
            override fun onFailed(data: UserInfoResponse) = callback.onFailed(data)
        }, name ?: "")
    }

    /** Logs in again as an account of the login history, with the token it last had. */
    fun login(userId: Long, callback: ICallback<UserInfoResponse>) {
        // The history table is read off the main thread; the request is then sent from the main
        // looper.
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            // This takes the first history entry whose userId matches. With no match, account is
            // null and the request goes out with a null token.
            val account = ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao?.historyAccountByThread
                ?.firstOrNull { it.userId == userId }
            Handler(Looper.getMainLooper()).post {
                val params = HashMap<String, Any?>()
                params["token"] = account?.token
                UserInfoSaver.api().userInfo(true, params).enqueue(object : Callback<UserInfoResponse> {
                    override fun onResponse(call: Call<UserInfoResponse>?, response: SsResponse<UserInfoResponse>?) {
                        val body = response?.body()
                        // Only a body with isSuccess is saved before onSuccess runs, so the saved
                        // account is current when the caller reacts.
                        if (body != null && body.isSuccess) {
                            UserInfoSaver().save(body.data)
                            callback.onSuccess(body)
                        } else {
                            // With no body, a network-error response is built without a throwable
                            // but with the request URL.
                            callback.onFailed(body ?: errorHandle().networkError.createUserInfoResponse(null, call?.request()?.url))
                        }
                    }

                    override fun onFailure(call: Call<UserInfoResponse>?, t: Throwable?) {
                        callback.onFailed(errorHandle().networkError.createUserInfoResponse(t, call?.request()?.url))
                    }
                })
            }
        }
    }

    /**
     * The error-handle service is looked up on each use rather than held in a field.
     */
    private fun errorHandle() = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!

    private fun passportError(response: f<c>?): UserInfoResponse = errorHandle().convertPassportErrorToUserInfoResponse(response)

    companion object {
        @JvmField
        val instance = AccountLoginService()
    }
}
