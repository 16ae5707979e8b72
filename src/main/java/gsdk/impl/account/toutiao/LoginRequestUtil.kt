/*
 * Sends passport login and verify-ticket requests and turns their responses into SDK results. The
 * companion's entry points build parameter maps and post them through o.a() with a nested response
 * handler. The two login handlers report to the shared LoginCallback stored by the latest login
 * call, while the ticket handlers report to the ICallback passed in. Generating a ticket for a
 * cloud-game target runs in two steps: PassportApi.requestVerifyTicket with this device's id,
 * then, when AuthTicketCallback's g fires, the gen_verify_ticket request for the target device.
 * Failures become GSDKError values carrying the response's code, message and detail.
 */
package gsdk.impl.account.toutiao

import com.bytedance.sdk.account.api.call.a_2
import com.bytedance.sdk.account.api.call.b
import com.bytedance.sdk.account.api.callback.ah
import com.bytedance.sdk.account.api.response.aj
import com.bytedance.sdk.account.api.response.r
import com.bytedance.sdk.account.api.l
import com.bytedance.sdk.account.impl.o
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.google.gson.Gson

class LoginRequestUtil {

    /**
     * Receiver for the login entry points; onError can get null when loginWithToken cannot reach
     * the error-handling service.
     */
    interface LoginCallback {
        fun onSuccess(userInfoData: UserInfoData)
        fun onError(error: GSDKError?)
    }

    /**
     * Handles both login_by_verify_ticket and login_by_code responses and reports to the
     * companion's shared callback, not to one of its own.
     */
    private class VerifyTicketLoginCallback : a_2<b> {
        override fun a(call: b?) {
            handleResponse(call as r?)
        }

        private fun handleResponse(response: r?) {
            LoginLogger.d(LOG_TAG, "errorCode:${response?.i}")
            // Only a non-null response with d set yields a user, built from its aY by
            // AccountResponseManager.
            if (response != null && response.d) {
                val userInfoData = AccountResponseManager.getInstance().buildUserInfo(response.aY)
                callback?.onSuccess(userInfoData)
            } else {
                // With no response the inner code falls back to -100999, the same value used as
                // the outer code; a null response gives GSDKError(-100999, msg, -100999, "").
                val code = response?.g ?: -100999
                var msg = response?.i ?: ""
                // A network-type code with an empty message gets the localized network-error text;
                // if the service, context or resources are unavailable, the message stays empty.
                if (ErrorCodeUtil.isNetworkError(code) && msg.isEmpty()) {
                    msg =
                        ModuleManager.getService(IMainInternalService::class.java)?.getAppContext()
                            ?.getResources()
                            ?.getString(R.string.gsdk_account_network_error) ?: ""
                }
                val error = GSDKError(
                    -100999,
                    msg,
                    code,
                    response?.j ?: "",
                )

                // Failures are tracked with the response's b as log id before the caller is told.
                LoginEventTracker.trackErrorWithLogId(error, response?.b)
                callback?.onError(error)
            }
        }
    }

    /**
     * Handles mobile_auth_login the same way as VerifyTicketLoginCallback, except that failures
     * are not sent to LoginEventTracker.
     */
    private class MobileAuthCallback : a_2<b> {

        override fun a(call: b?) {
            handleResponse(call as r?)
        }

        private fun handleResponse(response: r?) {
            LoginLogger.d(LOG_TAG, "errorCode:${response?.i}")
            if (response != null && response.d) {
                val userInfoData = AccountResponseManager.getInstance().buildUserInfo(response.aY)
                callback?.onSuccess(userInfoData)
            } else {
                val code = response?.g ?: -100999
                var msg = response?.i ?: ""
                if (ErrorCodeUtil.isNetworkError(code) && msg.isEmpty()) {
                    msg =
                        ModuleManager.getService(IMainInternalService::class.java)?.getAppContext()
                            ?.getResources()
                            ?.getString(R.string.gsdk_account_network_error) ?: ""
                }
                val error = GSDKError(
                    -100999,
                    msg,
                    code,
                    response?.j ?: "",
                )
                callback?.onError(error)
            }
        }
    }

    /**
     * Reports the gen_verify_ticket outcome to the ICallback given at construction, tagging the
     * result with the user type carried through from genVerifyTicket.
     */
    private class GenVerifyTicketCallback(
        private val callback: ICallback<LatestUserInfoForCloudGame>?,
        private val userType: Int
    ) : a_2<b> {

        override fun a(call: b?) {
            handleResponse(call as r?)
        }

        private fun handleResponse(response: r?) {
            LoginLogger.d(
                LOG_TAG,
                "request gen verify ticket result: { code: ${response?.g}, msg: ${response?.i}, logId: ${response?.b}}"
            )
            if (response != null && response.d) {
                callback?.onSuccess(
                    LatestUserInfoForCloudGame().apply {
                        gsdkError = GSDKError(0, "success")
                        this.userType = this@GenVerifyTicketCallback.userType
                        // The ticket is the verify_ticket entry of bl, or an empty string if it is
                        // absent; isFromPassport marks that it came from this request.
                        token = response.bl.optString("verify_ticket", "")
                        isFromPassport = true
                    }
                )
            } else {
                callback?.onFailed(
                    LatestUserInfoForCloudGame().apply {
                        // The outer code is mapped by ErrorCodeUtil from g; the inner code is g
                        // itself, or 0 when there is no response.
                        gsdkError = GSDKError(
                            ErrorCodeUtil.toGsdkErrorCode(response?.g),
                            response?.i,
                            response?.g ?: 0,
                            response?.j,
                        )
                    }
                )
            }
        }
    }


    /**
     * Handles the PassportApi.requestVerifyTicket step; its deviceId field holds the target device
     * id from genVerifyTicket, not this device's id.
     */
    private class AuthTicketCallback(
        private val deviceId: String,
        private val userType: Int,
        private val callback: ICallback<LatestUserInfoForCloudGame>?) : ah() {

        override fun a(call: aj?, i: Int) {
            handleResult(call as aj?, i)
        }

        /**
         * g continues the flow with the gen_verify_ticket request for the target device, reusing
         * the same userType and callback.
         */
        override fun g(call: aj?) {
            retryRequest(call as aj?)
        }

        fun retryRequest(call: aj?) {
            requestGenVerifyTicket(deviceId, userType, callback)
        }

        /**
         * Reached through a(call, i); the int argument takes no part in the result.
         */
        fun handleResult(response: aj?, i: Int) {
            // Overseas builds fall back to the token of the current account
            if (isI18nFlavor()) {
                callback?.onSuccess(
                    LatestUserInfoForCloudGame().apply {
                        gsdkError = GSDKError(0, "success")
                        userType = this@AuthTicketCallback.userType
                        // The token is null if the account service or its user info is
                        // unavailable; isFromPassport false sets it apart from a generated ticket.
                        token = ModuleManager.getService(ITTAccountService::class.java)?.getUserInfo()?.token
                        isFromPassport = false
                    }
                )
                return
            }
            // Outside that branch the failure is reported only when a callback was given, with
            // codes mapped as in GenVerifyTicketCallback.
            if (callback != null) {
                val result = LatestUserInfoForCloudGame()
                val error = GSDKError(
                    ErrorCodeUtil.toGsdkErrorCode(response?.g),
                    response?.i,
                    response?.g ?: 0,
                    response?.j,
                )

                result.apply {
                    gsdkError = error
                }
                callback.onFailed(result)
            }

        }
    }

    companion object {
        const val LOG_TAG = "gsdk_account_login_request_util"

        /**
         * Each login entry point sets this before its request is sent, and the login response
         * handlers read it when the response arrives, so a later login call replaces the receiver
         * of an earlier pending one.
         */
        var callback: LoginCallback? = null

        private var accountService: l? = null
        private fun requestGenVerifyTicket(
            targetDeviceId: String,
            userType: Int,
            callback: ICallback<LatestUserInfoForCloudGame>?
        ) {
            LoginLogger.d(LOG_TAG, "start to do request gen_verify_ticket")
            val params = mutableMapOf<String, String>()
            params["target_device_id"] = targetDeviceId
            // target_device_id is the only parameter; the result goes to a new
            // GenVerifyTicketCallback.
            o.a()?.b("/passport/remote_device/gen_verify_ticket/", params, GenVerifyTicketCallback(callback, userType))
        }

        fun loginWithToken(token: String?, callback: LoginCallback) {
            this.callback = callback
            // A null token ends here without a request: the error comes from the error-handling
            // service's clientError, is null if that service is missing, and is tracked and then
            // reported.
            if (token == null) {
                LoginLogger.e(LOG_TAG, "token is null in requestLoginWithToken")
                val clientError = ModuleManager.getService(IAccountErrorHandleService::class.java)?.clientError
                val gsdkError = clientError?.createGSDKError("token is null.")
                LoginEventTracker.trackError(gsdkError)
                this.callback?.onError(gsdkError)
                return
            }

            val map = mutableMapOf<String, String>()
            map["verify_ticket"] = token
            map["scene"] = "remote_device_login"
            // Both lookups use !!, so a missing IMainInternalService throws here instead of
            // reporting through the callback.
            map["aid"] = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.appId
            map["device_id"] = ModuleManager.getService(IMainInternalService::class.java)!!.deviceId
            map["need_bind_mobile"] = "0"
            // The response goes to VerifyTicketLoginCallback, which reports to the callback stored
            // above.
            o.a()?.d("/passport/user/login_by_verify_ticket/", map, VerifyTicketLoginCallback())
        }

        fun loginWithAuthToken(token: String?, callback: LoginCallback) {
            this.callback = callback
            if (token == null) {
                LoginLogger.e(LOG_TAG, "token is null in requestLoginWithToken")
                // Unlike loginWithToken, the null-token error is built directly with -105999 as
                // both codes and the localized client-error text, and it is not tracked.
                this.callback?.onError(
                    GSDKError(
                        -105999,
                        ModuleManager.getAppContext()!!.resources.getString(R.string.gsdk_account_client_error),
                        -105999,
                        "token is null.",
                    )
                )
                return
            }

            val configService = ModuleManager.getService(IMainInternalService::class.java)
            val channelConfig = configService?.channelConfig
            // Both channel values fall back to empty strings only when the service or
            // channelConfig is null; otherwise the looked-up entry is converted with toString.
            val platformAppId = channelConfig?.let { it[AccountConstants.AuthConfig.CLOUDGAME_PLATFORM_ID].toString() }
                ?: ""
            val platformPackageName = channelConfig?.let { it[AccountConstants.AuthConfig.CLOUDGAME_PACKAGE_NAME].toString() }
                ?: ""
            val extraData = mapOf("package" to platformPackageName)

            val map = mutableMapOf<String, String>()
            map["access_token"] = token
            map["mix_mode"] = "0"
            map["platform_app_id"] = platformAppId
            // extra_data is the JSON of a one-entry map, such as {"package":"com.example.game"}
            // when the package name is com.example.game.
            map["extra_data"] = Gson().toJson(extraData)
            o.a()?.d("/passport/auth/mobile_auth_login/", map, MobileAuthCallback())
        }

        fun genVerifyTicket(
            targetDeviceId: String?,
            userType: Int,
            deviceId: Long,
            callback: ICallback<LatestUserInfoForCloudGame>?
        ) {
            LoginLogger.d(LOG_TAG, "request gen verify ticket start")
            // Null, empty and whitespace-only ids all fail here with the client error, and no
            // request is sent.
            if (targetDeviceId.isNullOrBlank()) {
                LoginLogger.d(LOG_TAG, "request gen verify ticket failed, target device id is null")
                callback?.onFailed(
                    LatestUserInfoForCloudGame().apply {
                        gsdkError = GSDKError(
                            -105999,
                            ModuleManager.getAppContext()!!.resources.getString(R.string.gsdk_account_client_error),
                            -105999,
                            "target device id is null"
                        )
                    }
                )
                return
            }
            // This device's id goes to the first step as a string; the target id rides along in
            // AuthTicketCallback for the second step.
            PassportApi.requestVerifyTicket(
                deviceId.toString(),
                AuthTicketCallback(targetDeviceId, userType, callback)
            )
        }
    
        /** Logs in with a code the platform gave (the passport exchanges it for its user). */
        fun loginByCode(code: String?, callback: LoginCallback) {
            this.callback = callback
            val map = mutableMapOf<String, String>()
            // A null code is sent as an empty string rather than rejected.
            map["code"] = code ?: ""
            o.a()?.d("/passport/user/login_by_code/", map, VerifyTicketLoginCallback())
        }

        /** The passport user of the code again, as a login answers it. */
        fun refreshByCode(code: String?, callback: LoginCallback) = loginByCode(code, callback)

        /** A login ticket of this device for the target device (a cloud-game session). */
        fun fetchLatestUserInfo(targetDeviceId: String?, userType: Int, passportUid: Long,
                                callback: ICallback<LatestUserInfoForCloudGame>?) {
            // A missing service or a non-numeric device id becomes 0: "7123" gives 7123 and "abc"
            // gives 0, which genVerifyTicket then sends as "0".
            val deviceId = ModuleManager.getService(IMainInternalService::class.java)?.deviceId?.toLongOrNull() ?: 0L
            genVerifyTicket(targetDeviceId, userType, deviceId, callback)
        }
}
}
