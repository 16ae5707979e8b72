/*
 * Keeps one lazily made AccountRepository until clear() drops it, and the next getRepository()
 * then makes a fresh one whose LiveData holds no earlier result. The repository sends a device
 * logout and publishes loading, then success or error, on one LiveData that getLogoutResult()
 * exposes read-only.
 */
package gsdk.impl.account.toutiao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.main.internal.net.Resource
import com.bytedance.ttgame.module.account.toutiao.account.pojo.LogoutDeviceResponse

/** Holds the user center's account repository while the user center is open. */
object AccountStore {
    private var repository: AccountRepository? = null

    @JvmStatic
    fun getRepository(): AccountRepository {
        // Made on the first call and returned by every later call until clear().
        return repository ?: AccountRepository().also { repository = it }
    }

    @JvmStatic
    fun clear() {
        repository = null
    }
}

/** The user center's requests; each result is published on its LiveData. */
class AccountRepository {
    private val logoutResult = MutableLiveData<Resource<LogoutDeviceResponse>>()

    fun getLogoutResult(): LiveData<Resource<LogoutDeviceResponse>> = logoutResult

    /** Logs the token out on this device. */
    fun logoutDevice(token: String?, deviceId: String?, userType: Int, logoutType: Int) {
        // Loading is posted before the request is queued, and postValue also works from the
        // network callback threads.
        logoutResult.postValue(Resource.loading(null))
        val params = HashMap<String, Any?>()
        params["token"] = token
        params["device_id"] = deviceId
        params["user_type"] = userType
        params["logout_type"] = logoutType
        UserInfoSaver.api().logoutDevice(true, params).enqueue(object : Callback<LogoutDeviceResponse> {
            override fun onResponse(call: Call<LogoutDeviceResponse>?, response: SsResponse<LogoutDeviceResponse>?) {
                val body = response?.body()
                // A response without a body counts as an error with the message empty answer.
                logoutResult.postValue(if (body != null) Resource.success(body) else Resource.error("empty answer", null))
            }

            override fun onFailure(call: Call<LogoutDeviceResponse>?, t: Throwable?) {
                logoutResult.postValue(Resource.error(t?.message, null, null, t, call?.request()?.url))
            }
        })
    }
}
