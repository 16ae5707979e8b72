/*
 * Routes account login and logout through an optional OSDK channel and through services looked up
 * in ModuleManager, picking a path by whether the OSDK login channel or Douyin is active. init
 * registers the singleton with EventBus, and each OsdkInitEvent marks initialisation as finished.
 * A login that arrives before then is parked in three fields, then replayed or failed from
 * onEvent. Results become GSDKError values: any nonzero code is folded into one shared error code,
 * and the raw code is kept beside it.
 */
package com.bytedance.ttgame.channel.osdk

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.SdkUserInfo
import com.bytedance.ttgame.channel.account.UserSdkData
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.osdk.IChannelOSDK
import com.bytedance.ttgame.channelapi.osdk.OSDKUserInfoResult
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.osdk.api.IOSDKCloudGameService
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService
import com.bytedance.ttgame.module.osdk.api.OsdkInitEvent
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.sdk.module.account.pojo.BaseResponse
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object OSDKDelegate : IOSDKDelegate {

    private const val TAG = "gsdk_account_osdk_delegate"

    /**
     * Outer error code for every nonzero OSDK result; the raw OSDK code travels in the third
     * GSDKError argument.
     */
    private const val LOGIN_ERROR_OSDK = -108000

    /**
     * Set only in onEvent and never reset; while false, login on the OSDK or Douyin cloud-game
     * path parks the request instead of running it.
     */
    private var isOsdkInited: Boolean = false

    /**
     * The parked login request. The activity is held weakly so that waiting does not keep it
     * alive. login sets all three fields together, and onEvent replays the request only when all
     * three are non-null.
     */
    private var loginActivityRef: WeakReference<Activity?>? = null
    private var loginSdkUserInfo: SdkUserInfo? = null
    private var loginCallback: ICallback<GSDKError>? = null

    // Loaded reflectively so the channel implementation stays optional; null when it is not bundled.
    @get:JvmName("lazyOsdkChannel")
    private val osdkChannel: IChannelOSDK? by lazy {
        try {
            Class.forName("com.bytedance.ttgame.channel.RealChannelOsdk").getConstructor().newInstance() as IChannelOSDK
        } catch (e: Exception) {
            null
        }
    }

    private fun getOsdkChannel(): IChannelOSDK? {
        return osdkChannel
    }

    /**
     * On the OSDK login channel the work goes to the reflective channel; if that failed to load,
     * nothing runs and the callback is never called. With only Douyin active, success is reported
     * at once with code 0. Otherwise no result is reported.
     */
    fun init(app: Context, isMainProcess: Boolean, channelExtra: String, callback: IChannelCallback<String?>) {
        if (isOSDKLoginChannel()) {
            getOsdkChannel().apply {
                this?.init(app, isMainProcess, channelExtra, callback)
            }
        } else if (isDouyinActive()) {
            callback.onResult(0, "success")
        }

        // The guard stops repeated init calls from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initOnHomeActivity(activity: Activity?, callback: IChannelCallback<String?>) {
        getOsdkChannel()?.initOnHomeActivity(activity, callback)
    }

    override fun isOSDKLoginChannel(): Boolean {
        return ModuleManager.getService(IOSDKCommonService::class.java)?.isOSDKLoginChannel() ?: false
    }

    override fun isDouyinActive(): Boolean {
        return ModuleManager.getService(IOSDKCommonService::class.java)?.isDouyinActive() ?: false
    }

    /**
     * True only when Douyin is active and the runtime is cloud.
     */
    override fun isDouyinActiveAndCloudGame(): Boolean {
        if (isDouyinActive()) {
            return ModuleManager.getService(IOSDKCommonService::class.java)?.isCloudRuntime() ?: false
        }
        return false
    }

    @Subscribe
    fun onEvent(event: OsdkInitEvent?) {
        if (event == null) {
            return
        }

        // Marked before the replay below, so the replayed login passes the init guard instead of
        // parking itself again.
        isOsdkInited = true
        LoginLogger.d(TAG, "onEvent: osdk init finished，code = ${event.code}, msg = ${event.msg}")

        if (loginActivityRef == null || loginSdkUserInfo == null || loginCallback == null) {
            return
        }

        // If neither login path applies now, the parked request stays stored but is not run.
        if (!isOSDKLoginChannel() && !isDouyinActiveAndCloudGame()) {
            return
        }

        if (event.code == 0) {
            LoginLogger.d(TAG, "onEvent: retry login")
            // The weak activity may already be collected, so the replay can reach login with null
            // and fail with the client error. login clears the parked fields itself.
            login(loginActivityRef?.get(), loginSdkUserInfo, loginCallback!!)
        } else {
            // The fields are cleared before the callback runs, so a login started from inside
            // onFailed is not wiped out afterwards.
            val parkedCallback = loginCallback
            loginActivityRef = null
            loginSdkUserInfo = null
            loginCallback = null

            // A null event code becomes -1, which createOSDKError maps to LOGIN_ERROR_OSDK.
            createOSDKError(event.code ?: -1, event.msg).let {
                AppLogEventUtils.osdkLoginFail(it)
                parkedCallback?.onFailed(it)
            }
        }
    }

    override fun login(activity: Activity?, sdkUserInfo: SdkUserInfo?, callback: ICallback<GSDKError>) {

        // While the OSDK is still initialising, keep the request and replay it from onEvent.
        if (!isOsdkInited && (isOSDKLoginChannel() || isDouyinActiveAndCloudGame())) {
            LoginLogger.d(TAG, "login failed, osdk is in initing")
            loginActivityRef = WeakReference(activity)
            loginSdkUserInfo = sdkUserInfo
            loginCallback = callback
            return
        }

        // Clearing here also covers the replay from onEvent, so a request is replayed at most
        // once.
        loginActivityRef = null
        loginSdkUserInfo = null
        loginCallback = null

        AppLogEventUtils.osdkLoginStart()

        if (activity == null) {

            // The error can be null if the error service is missing; it is still passed on as-is.
            val error = ModuleManager.getService(IAccountErrorHandleService::class.java)
                    ?.getClientError()
                    ?.createGSDKError("activity is null.")

            LoginLogger.d(TAG, "activity is null.")

            AppLogEventUtils.osdkLoginFail(error)
            callback.onFailed(error)
            return
        }

        LoginLogger.d(TAG, "start osdk channel login.")

        // The service variant comes from getOsdkThirdVariant. If no service is registered, nothing
        // happens and the callback never fires.
        ModuleManager.getService(IOSDKCloudGameService::class.java, getOsdkThirdVariant())
                ?.loginByGameAccount(activity, sdkUserInfo?.data?.sdkOpenId, { getLoginCodeReason, riskInfo ->
                    LoginLogger.d(TAG, "on osdk login code generate delegate, getLoginCodeReason:$getLoginCodeReason, riskInfo:$riskInfo")
                    // The service calls this to obtain a login code, built from its reason and
                    // risk info plus the account's access token.
                    GameCodeManager.getGameCode(getLoginCodeReason, riskInfo, sdkUserInfo?.data?.accessToken)
                }, { code, msg, osdkUserInfo ->
                    LoginLogger.d(TAG, "osdk login result, code:$code, msg:$msg")
                    if (code == 0) {
                        AppLogEventUtils.osdkLoginSuccess(osdkUserInfo?.sdkOpenId)
                        // Success is also delivered as a GSDKError, with outer code 0.
                        callback.onSuccess(createOSDKError(code, msg))
                    } else {
                        createOSDKError(code, msg).let {
                            AppLogEventUtils.osdkLoginFail(it)
                            callback.onFailed(it)
                        }
                    }
                })
    }

    override fun logout() {
        // The main activity is passed when the lifecycle service has one; otherwise null is
        // passed.
        ModuleManager.getService(IOSDKCloudGameService::class.java, getOsdkThirdVariant())
                ?.logoutByGameAccount(
                        ModuleManager.getService(ILifecycleService::class.java)?.mainActivity?.get(),
                        null
                )
    }

    override fun getAppId(): String? {
        if (isOSDKLoginChannel()) {
            return getOsdkChannel()?.appId
        } else if (isDouyinActive()) {
            return ModuleManager.getService(IOSDKCommonService::class.java)?.appId
        }
        // Empty string when neither path applies; the channel branch can also yield null if the
        // channel failed to load.
        return ""
    }


    /**
     * A null result counts as code 0, so it maps to success.
     */
    fun createOSDKError(result: OSDKUserInfoResult?): GSDKError {
        return createOSDKError(result?.code ?: 0, result?.message)
    }

    /**
     * Example: code 1234 with "x" gives GSDKError(-108000, "x", 1234, "x"); code 0 gives
     * GSDKError(0, msg, 0, msg).
     */
    fun createOSDKError(code: Int, message: String?): GSDKError {
        val errorCode = if (code == 0) 0 else LOGIN_ERROR_OSDK
        return GSDKError(errorCode, message, code, message)
    }

    fun createOSDKError(result: BaseResponse?): GSDKError {
        // Unlike the Int overload, a null response is a failure: outer LOGIN_ERROR_OSDK, with raw
        // code 0.
        val errorCode = if (result == null || result.code != 0) LOGIN_ERROR_OSDK else 0
        return GSDKError(errorCode, result?.message, result?.code ?: 0, result?.message)
    }

    private fun getOsdkThirdVariant(): String {
        // The variant selects which IOSDKCloudGameService implementation ModuleManager returns:
        // "cloudgame" in the cloud runtime, "unionaccount" otherwise.
        return if (ModuleManager.getService(IOSDKCommonService::class.java)?.isCloudRuntime() == true) {
            "cloudgame"
        } else {
            "unionaccount"
        }
    }

    /********** 数据链路 start **********/

    @JvmStatic
    fun reportAccountRegister(userSdkData: UserSdkData?) {
        // Only new registrations are reported; ordinary logins return here.
        if (userSdkData == null || !userSdkData.isRegister) {
            return
        }

        ModuleManager.getService(IOSDKDataLinkService::class.java)
                ?.onAccountRegister(userSdkData.sdkOpenId ?: "")
    }

    @JvmStatic
    fun reportAccountLogin(userSdkData: UserSdkData?, result: UserInfoResult?) {
        // Reported on every call, even with null inputs, which default to an empty open id and a
        // login time of 0L.
        ModuleManager.getService(IOSDKDataLinkService::class.java)
                ?.onAccountLogin(
                        userSdkData?.sdkOpenId ?: "",
                        result?.data?.extraData?.loginTime ?: 0L
                )
    }

    /********** 数据链路 end **********/
}
