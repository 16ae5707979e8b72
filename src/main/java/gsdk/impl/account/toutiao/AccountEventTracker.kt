/*
 * Completes logins that need no panel and reports each outcome on the default EventBus as a
 * LoginStatusEvent of type 6. handleLoginSuccess asks the account server to log in through
 * UserInfoSaver.login and waits on the returned LiveData. handlePlatformLogin sends the token and
 * user type straight to the userInfo endpoint. On success both routes save the returned account.
 * Every ending, including a missing body or a network exception, is turned into a GSDKError and
 * passed to post, so the caller always gets exactly one event. trackLoginSuccess only writes a log
 * entry.
 */
package gsdk.impl.account.toutiao

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.Resource
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.account.api.LoginStatusEvent
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import org.greenrobot.eventbus.EventBus

/**
 * Finishes the logins that run without the panel: once the passport (or the token) gave the user,
 * the account server logs it in, and the outcome goes to the waiting caller as a type 6 event.
 */
object AccountEventTracker {

    /** The passport user logged in; the account server logs it in and the account is kept. */
    @JvmStatic
    fun handleLoginSuccess(passportUser: UserInfoData?) {
        // observeForever needs no lifecycle owner, so the observer has to remove itself; it does
        // so once a value other than LOADING arrives.
        val login = UserInfoSaver().login(0)
        login.observeForever(object : androidx.lifecycle.Observer<Resource<UserInfoResponse>> {
            override fun onChanged(value: Resource<UserInfoResponse>) {
                // A LOADING value returns early and leaves the observer attached, so the final
                // SUCCESS or ERROR value still reaches this method.
                if (value.status == Resource.Status.LOADING) {
                    return
                }
                // The observer is removed before the result is handled, so a later emission from
                // the same LiveData cannot post a second event.
                login.removeObserver(this)
                val response = value.data
                // All three checks must pass: SUCCESS status, a body, and the body's own
                // isSuccess. A SUCCESS status with a failed body goes to the else branch.
                if (value.status == Resource.Status.SUCCESS && response != null && response.isSuccess) {
                    AccountResponseManager.getInstance().copyUserInfo(passportUser, response.data)
                    UserInfoSaver().save(response.data)
                    post(GSDKError(0, response.message))
                } else {
                    val handler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                    // When there is no body, a network-error response is built from the Resource's
                    // throwable and request URL, so convertError always has a response to convert.
                    post(handler.convertError(response ?: handler.networkError.createUserInfoResponse(value.throwable, value.requestUrl)))
                }
            }
        })
    }

    /** A login with the account's own token (visitor and cloud-game types): the server's user of it. */
    @JvmStatic
    fun handlePlatformLogin(userType: Int, token: String?) {
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["user_type"] = userType
        // The call is enqueued, and the function returns before it completes. The caller's only
        // result is the event posted from one of the two callbacks.
        UserInfoSaver.api().userInfo(true, params).enqueue(object : com.bytedance.retrofit2.Callback<UserInfoResponse> {
            override fun onResponse(call: com.bytedance.retrofit2.Call<UserInfoResponse>?, response: com.bytedance.retrofit2.SsResponse<UserInfoResponse>?) {
                val body = response?.body()
                val handler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                if (body != null && body.isSuccess) {
                    UserInfoSaver().save(body.data)
                    post(GSDKError(0, body.message))
                } else {
                    // With no body, the network-error response here is built without a throwable
                    // or URL.
                    post(handler.convertError(body ?: handler.networkError.createUserInfoResponse()))
                }
            }

            // This handles a transport failure, so no body exists. The throwable and the request
            // URL, if there is one, go into the error.
            override fun onFailure(call: com.bytedance.retrofit2.Call<UserInfoResponse>?, t: Throwable?) {
                val handler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                post(handler.convertError(handler.networkError.createUserInfoResponse(t, call?.request()?.url)))
            }
        })
    }

    /**
     * The user id becomes p0. For a null user, p0 is left out, because JSONObject.put with a null
     * value removes the key.
     */
    @JvmStatic
    fun trackLoginSuccess(userInfo: UserInfoData?) = AccountEvents.send("track_login_success", arrayOf(userInfo?.userId))

    /**
     * data is read from AccountResponseManager when the event is posted, not taken from the
     * response. After a failure it holds whatever user the manager has at that moment.
     */
    private fun post(error: GSDKError) {
        val result = TTUserInfoResult()
        result.data = AccountResponseManager.getInstance().userInfo
        result.gsdkError = error
        EventBus.getDefault().post(LoginStatusEvent(result, 6))
    }
}
