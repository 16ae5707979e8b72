package gsdk.impl.account.toutiao

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.link.ICallback
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService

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
 * platform service does that; without one (no carrier SDK in this build) both steps fail.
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

    fun oneKeyLogin(callback: ICallback<Any>) {
        val handler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
        callback.onResponse(handler.clientError.createUserInfoResponse("one-key login unavailable"))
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
        val douyin = ModuleManager.getService(IThirdAuthorizeService::class.java, "douyin")
        val available = activity != null && douyin != null && douyin.isAppInstalledAndSupportAuthorization(activity)
        callback.onResult(available, if (available) null else GSDKError(-105999, "douyin authorization unavailable"))
    }
}
