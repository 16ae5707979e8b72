package gsdk.impl.account.toutiao

import android.app.Activity
import com.bytedance.sdk.account.api.call.h
import com.bytedance.sdk.account.platform.x
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.link.ICallback
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform

/** The outcome of a one-key prefetch: the masked phone and its carrier, or the failure. */
interface PhoneLoginCallback {
    fun onSuccess(auto: Boolean, maskPhoneNum: String?, traceInfo: String?)
    fun onError(error: GSDKError)
}

/** The outcome of an authorization. */
fun interface AuthResultCallback {
    fun onResult(success: Boolean, error: GSDKError?)
}

/**
 * The carriers' one-key login: the carrier's SDK reads this device's phone number. The onekey
 * platform service does that; where it or the carrier's SDK is missing, both steps fail.
 */
class PrefetchManager private constructor() {
    interface PrefetchCallback {
        fun onSuccess(maskPhoneNumber: String?, carrier: String?)
        fun onError(e: GSDKError)
    }

    private fun unavailable() = GSDKError(-105999, ModuleManager.getAppContext()?.getString(
        com.bytedance.ttgame.module.account.impl.R.string.gsdk_account_client_error), -105999, "one-key login unavailable")

    fun prefetch(callback: PrefetchCallback) {
        val data = ModuleManager.getService(IThirdAuthorizeService::class.java, "onekey")?.data
        val phone = data?.getString("mask_phone")
        if (phone.isNullOrEmpty()) {
            callback.onError(unavailable())
        } else {
            callback.onSuccess(phone, data.getString("carrier"))
        }
    }

    /**
     * The carrier's token for this phone, which the passport logs in with (the carrier's platform);
     * the answer is a UserInfoResponse with the passport user's data, or the failure.
     */
    fun oneKeyLogin(callback: ICallback<Any>) {
        val handler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
        val onekey = ModuleManager.getService(IThirdAuthorizeService::class.java, "onekey")
        if (onekey == null) {
            callback.onResponse(handler.clientError.createUserInfoResponse("one-key login unavailable"))
            return
        }
        val platform = when (onekey.data?.getString("carrier")) {
            "unicom" -> Platform.CU
            "telecom" -> Platform.CT
            else -> Platform.CM
        }
        onekey.sendAuth(null, null, object : x(ModuleManager.getAppContext(), platform.platformId, platform.platformName) {
            override fun a(response: h) {
                callback.onResponse(UserInfoResponse().apply {
                    data = AccountResponseManager.getInstance().buildUserInfo(response.aY)
                })
            }

            override fun b(response: h) = callback.onResponse(handler.convertPassportErrorToUserInfoResponse(response))
        })
    }

    companion object {
        private val instance = PrefetchManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The Douyin authorization of the one-click page, through the douyin platform service. */
class DyAuthFlow {
    fun authorize(activity: Activity?, callback: AuthResultCallback) {
        val available = activity != null && ThirdPartyLoginHelper.authorizeService.isAvailable(activity, Platform.Aweme)
        callback.onResult(available, if (available) null else GSDKError(-105999, "douyin authorization unavailable"))
    }
}
