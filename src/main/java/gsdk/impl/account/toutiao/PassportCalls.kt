package gsdk.impl.account.toutiao

import android.app.Activity
import com.bytedance.sdk.account.api.call.f
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.sdk.account.impl.d
import com.bytedance.sdk.account.impl.o
import com.bytedance.sdk.account.mobile.query.w
import com.bytedance.sdk.account.mobile.thread.call.v
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService

/** The passport's account-status calls, each answered to an ah callback. */
object PassportApi {
    private fun call(path: String, params: Map<String, String?>, callback: ah) {
        o.a().call("POST", path, params, { aj() }, callback)
    }

    /** Whether the passport account may move to another phone. */
    fun requestChangeMobile(passportUid: String, callback: ah) =
        call("/passport/mobile/change_request/", mapOf("user_id" to passportUid), callback)

    /** The passport account's state (phone, password). */
    fun queryStatus(passportUid: String, callback: ah) =
        call("/passport/account/info/", mapOf("user_id" to passportUid), callback)

    /** Makes the passport account the current one of this device (before it authorizes a scan). */
    fun switchPassportAccount(passportUid: String, callback: ah) =
        call("/passport/account/switch/", mapOf("user_id" to passportUid), callback)

    /** A ticket that lets another device log in as this one. */
    fun requestVerifyTicket(deviceId: String, callback: ah) =
        call("/passport/remote_device/verify_ticket/", mapOf("device_id" to deviceId), callback)
}

/** Sends an SMS code through the passport; an empty phone means the current account's phone. */
object SmsCodeSender {
    interface SmsCodeCallback {
        fun onSuccess()
        fun onFailure(e: GSDKError)
        /** The passport scene of the code (24 login, 20 change phone, 22 password, 33 old phone ...). */
        fun codeType(): Int
    }

    @JvmStatic
    fun send(activity: Activity?, phone: String?, callback: SmsCodeCallback) {
        d.a().a(phone ?: "", callback.codeType(), 0, null, 0, 0, null, null, HashMap<String, Any?>(), object : v {
            override fun a(response: f<w>?, errorCode: Int) {
                callback.onFailure(error(response))
            }

            override fun e(response: f<w>?) {
                if (response != null && response.d) callback.onSuccess() else callback.onFailure(error(response))
            }
        })
    }

    private fun error(response: f<w>?): GSDKError =
        ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!.convertPassportError(response)
}
