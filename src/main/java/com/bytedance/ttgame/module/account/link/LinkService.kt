/*
 * Manages the current user's account links: it queries the existing links, removes one, and adds a
 * new one. A new link comes either from an external authorization whose auth code is then sent to
 * the server, or from a phone dialog whose result arrives later as an EventBus event. The query,
 * unlink and server link requests each send a form map with the access token and pass every
 * outcome to a handler that calls the caller's callback first and then reports analytics. The
 * services are resolved lazily and may be null; a missing API or call object is reported as an
 * internal error rather than thrown. After an external authorization starts, the host must forward
 * activity results to onActivityResult, because the handler stored at that start is what completes
 * it.
 */
package com.bytedance.ttgame.module.account.link

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.sdk.account.platform.base.ActivityResultHandler
import com.bytedance.sdk.account.platform.base.DouyinAuthCallback
import com.bytedance.sdk.account.platform.base.c
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.link.api.LinkApi
import com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel
import com.bytedance.ttgame.module.account.passport.IBdTuringService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.gameroom.api.IGameRoomService
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform
import gsdk.impl.account.DEFAULT.LinkAction
import gsdk.impl.account.DEFAULT.LinkData
import gsdk.impl.account.DEFAULT.LinkPhoneDialog
import gsdk.impl.account.DEFAULT.ErrorFactory
import gsdk.impl.account.DEFAULT.LinkResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * One instance holds the pending external-auth handler and the pending phone-link callback, so a
 * second link started before the first finishes replaces both.
 */
class LinkService : ILinkService {

    companion object {
        private const val TAG = "gsdk_account_link"
    }

    /**
     * Exposed as a plain field through JvmField. Every overridden entry point brackets its body
     * with onApiEnter and onApiExit, passing module, interface, class, method name, parameter type
     * names and return type as strings, so delegating overloads record a nested pair.
     */
    @JvmField
    val moduleApiMonitor: ModuleApiMonitor = ModuleApiMonitor()

    /**
     * Set from the return value of sendAuth when an external authorization starts, and used by
     * onActivityResult to finish it. Null until the first such start.
     */
    private var activityResultHandler: ActivityResultHandler? = null

    /**
     * Resolved once, on first access, and null when no authorize service is registered under that
     * key. linkAuth treats null as unavailable for the null-scope and code-4 path, and
     * getDefaultScopeInfo then returns empty scope sets.
     */
    private val douyinService: IThirdAuthorizeService? by lazy {
        ModuleManager.getService(IThirdAuthorizeService::class.java, "douyin")
    }

    /**
     * Built lazily from the retrofit service and null if that service or its retrofit is missing.
     * Each request method catches a null API in its elvis branches and reports it through
     * internalErrorHandle without any network call.
     */
    private val linkApi: LinkApi? by lazy {
            ModuleManager.getService(IRetrofitService::class.java)?.createAccountGsdkRetrofit()?.create(LinkApi::class.java)
        }

    /**
     * Supplies the access token sent with every request and holds the shared uiFlag. When it is
     * null, the token is sent as an empty string and startGSDKLinkAuth sends ui_flag as -1.
     */
    private val gameSdkConfigService : IGameSdkConfigService? by lazy {
        ModuleManager.getService(IGameSdkConfigService::class.java)
    }

    /**
     * Callback of the most recent phone link, overwritten by each startPhoneLinkAuth. onEvent
     * passes every LinkResult posted on the default EventBus to it.
     */
    private var linkPhoneCallback: ICallback<LinkResult>? = null

    /**
     * Runs at construction: it initializes the ticket SDK through the game-room service when that
     * service is present, then subscribes this instance to the default EventBus so that onEvent
     * can receive phone-link results.
     */
    init {
        LoginLogger.d(TAG, "start initTicketSDK")
        val ticketService: IGameRoomService? = ModuleManager.getService(IGameRoomService::class.java)
        ticketService?.run {
            initTicketSDK()
        }
        // The isRegistered check keeps a repeated register call from reaching EventBus, which
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delegates with hasUI = false, so uiFlag becomes 0 for this call.
     */
    override fun queryLinkInfo(isNeedAnEncryptionToken: Boolean, callback: ICallback<LinkResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
        queryLinkInfo(isNeedAnEncryptionToken, callback, false)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
    }

    /**
     * Queues the query and returns right after enqueue. The callback fires later for success,
     * server error or network error, or at once with an internal error when there is no API or no
     * call object.
     */
    override fun queryLinkInfo(isNeedAnEncryptionToken: Boolean, callback: ICallback<LinkResult>?, hasUI: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
        LoginLogger.d(TAG, "start query link info")
        val action = LinkAction.QUERY
        val beginTime = System.currentTimeMillis()
        // uiFlag lives on the shared config service, so the request that ran last decides the
        // value a later startGSDKLinkAuth sends as ui_flag.
        gameSdkConfigService?.uiFlag = if (hasUI) 1 else 0
        appLogStartReport(action)
        // The run block evaluates to the Unit from enqueue or to the inner fallback, so the outer
        // elvis below fires only when linkApi itself is null.
        linkApi?.run {
            queryLinkInfo(true,
                    mutableMapOf<String, Any>().apply {
                        // access_token
                        this["access_token"] = gameSdkConfigService?.accessToken ?: ""
                        // is_encrypt
                        this["is_encrypt"] = if (isNeedAnEncryptionToken) 1 else 0
                        // all_links
                        this["all_links"] = 1
                    }
            )?.enqueue(object : Callback<LinkResponse> {
                // An HTTP success whose body passes isSuccess() goes to successHandle. A body
                // reporting failure goes to serverErrorHandle with its code and message. A missing
                // body or a non-success status counts as a network error. Duration is measured
                // from beginTime: a begin at 1000 ms and a response at 1350 ms give 350.
                override fun onResponse(call: Call<LinkResponse>?, response: SsResponse<LinkResponse>?) {
                    LoginLogger.d(TAG, "query link info received a response")
                    // 计算耗时
                    val duration = System.currentTimeMillis() - beginTime
                    // 接口调用成功
                    if (response != null &&
                            response.isSuccessful) {
                        // 获取response body
                        response.body()?.run {
                            // 查询成功
                            if (isSuccess()) {
                                // successHandle takes no duration, so timing is reported only for
                                // failures.
                                LoginLogger.d(TAG, "query link info success")
                                // 处理成功结果
                                successHandle(action, linkData, callback)

                            } else {
                                // 查询失败
                                LoginLogger.d(TAG, "query link info failed， code:$code, message:$message")
                                // The server code and message go unchanged into the GSDKError. No
                                // platform code is passed, so the failure report uses the default
                                // 0.
                                serverErrorHandle(action, duration, code, message, callback)
                            }
                        } ?: kotlin.run {
                            // response body null
                            LoginLogger.d(TAG, "query link info failed: response body is null")
                            networkErrorHandle(action, duration, callback)
                        }
                    } else {
                        // 网络错误
                        LoginLogger.d(TAG, "query link info failed: ${response?.errorBody()}")
                        networkErrorHandle(action, duration, callback)
                    }
                }

                // A transport failure before any response produces the same argument-free network
                // error as a missing body.
                override fun onFailure(call: Call<LinkResponse>?, t: Throwable?) {
                    // 网络错误
                    LoginLogger.d(TAG, "query link info failed: ${t?.message}")
                    // 计算耗时
                    val duration = System.currentTimeMillis() - beginTime
                    networkErrorHandle(action, duration, callback)
                }
            }) ?: run {
                // 发送失败
                LoginLogger.d(TAG, "query link info failed: null pointer exception")
                // Reached when queryLinkInfo returned no Call object. The elvis applies to the
                // nullable ?.enqueue result, which is null only in that case.
                internalErrorHandle(action, System.currentTimeMillis() - beginTime, "query link info failed, a null pointer exception has occurred.", callback)
            }
        } ?: run {
            // 发送失败
            LoginLogger.d(TAG, "query link info failed: null pointer exception")
            internalErrorHandle(action, System.currentTimeMillis() - beginTime, "query link info failed, a null pointer exception has occurred.", callback)
        }
        // The exit is recorded once the request is queued, before any network callback runs.
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "queryLinkInfo", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
    }

    /**
     * hasUI is derived from the scope: it is true only when platformCode is 2, so a null scopeInfo
     * counts as no UI.
     */
    override fun linkAuth(activity: Activity?, scopeInfo: ScopeInfo?, callback: ICallback<LinkResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
        linkAuth(activity, scopeInfo, callback, scopeInfo?.platformCode == 2)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
    }

    /**
     * Routes by platform code. A null scopeInfo or code 4 needs the external authorize service,
     * code 2 opens the phone dialog, and any other code is rejected as a parameter error.
     */
    override fun linkAuth(activity: Activity?, scopeInfo: ScopeInfo?, callback: ICallback<LinkResult>?, hasUI: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
        LoginLogger.d(TAG, "link auth start, platformCode:${scopeInfo?.platformCode}"
                + "scope:${scopeInfo?.scope}"
                + ", optionalScopeSelected:${scopeInfo?.optionalScopeSelected}, optionalScopeNotSelected:${scopeInfo?.optionalScopeNotSelected}, extraInfo:${scopeInfo?.extra}"
                + ",isNeedAnEncryptionToken:${scopeInfo?.isNeedAnEncryptionToken}")
        gameSdkConfigService?.uiFlag = if (hasUI) 1 else 0
        val beginTime = System.currentTimeMillis()
        // Worked cases: a null scopeInfo with the service present takes the external flow with
        // code 4. Code 4 without the service hits the outer else with serviceUnavailableError.
        // Code 2 passes the outer test even without the service. Code 7 passes it and ends in the
        // inner else.
        when {
            // 非抖音绑定，或已集成抖音sdk
            (scopeInfo != null && scopeInfo.platformCode != 4) || douyinService != null -> {
                when {
                    // 抖音绑定
                    scopeInfo == null || scopeInfo.platformCode == 4 -> {
                        // Only the external flow reports a start event here; the phone branch and
                        // the error branches do not.
                        appLogStartReport(LinkAction.LINK, scopeInfo?.platformCode ?: 4)
                        startAwemeLinkAuth(activity, scopeInfo, callback)
                    }
                    // 手机号绑定
                    scopeInfo.platformCode == 2 -> {
                        // Runs only when activity is non-null, since startPhoneLinkAuth needs a
                        // real Activity for the dialog.
                        activity?.let {
                            startPhoneLinkAuth(it, scopeInfo, callback)
                        }
                    }
                    // 参数错误
                    else -> {
                        // The failure report is tagged with the rejected platform code itself.
                        commonErrorHandle(LinkAction.LINK, System.currentTimeMillis() - beginTime, ErrorFactory.Companion.messageError("参数错误"), callback, scopeInfo.platformCode)
                    }
                }
            }
            // 抖音绑定，但未集成抖音sdk
            else -> {
                // The reported platform code falls back to 4 when scopeInfo is null.
                commonErrorHandle(LinkAction.LINK, System.currentTimeMillis() - beginTime, ErrorFactory.Companion.serviceUnavailableError(), callback, scopeInfo?.platformCode ?: 4)
            }
        }
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkAuth", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.account.link.ScopeInfo", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
    }

    /**
     * Builds a LinkReleaseModel from the constant 4 and the encryption flag, and runs with no UI.
     */
    override fun linkRelease(isNeedAnEncryptionToken: Boolean, callback: ICallback<LinkResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
        linkRelease(LinkReleaseModel(4, isNeedAnEncryptionToken), callback, false)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("boolean", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
    }

    /**
     * Delegates with hasUI = false.
     */
    override fun linkRelease(linkModel: LinkReleaseModel?, callback: ICallback<LinkResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
        linkRelease(linkModel, callback, false)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback"), "void")
    }

    /**
     * Follows the same flow as the query, but sends platform_code from the model (0 when the model
     * is null) and tags the start, success and every failure report with that code.
     */
    override fun linkRelease(linkModel: LinkReleaseModel?, callback: ICallback<LinkResult>?, hasUI: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
        LoginLogger.d(TAG, "start link release")
        gameSdkConfigService?.uiFlag = if (hasUI) 1 else 0
        val action = LinkAction.UNLINK
        val beginTime = System.currentTimeMillis()
        appLogStartReport(action, linkModel?.platformCode ?: 0)
        // 请求解绑
        linkApi?.run {
            // Form fields: the access token (empty when missing), platform_code, is_encrypt set to
            // 1 only when the model exists and asks for it, and all_links fixed at 1.
            this.linkRelease(true,
                    mutableMapOf<String, Any>().apply {
                        // access_token
                        this["access_token"] = gameSdkConfigService?.accessToken ?: ""
                        // platform_code
                        this["platform_code"] = linkModel?.platformCode ?: 0
                        // is_encrypt
                        this["is_encrypt"] = if (linkModel?.isNeedAnEncryptionToken == true) 1 else 0
                        // all_links
                        this["all_links"] = 1
                    }
            )?.enqueue(object : Callback<LinkResponse> {
                override fun onResponse(call: Call<LinkResponse>?, response: SsResponse<LinkResponse>?) {
                    // 计算耗时
                    val duration = System.currentTimeMillis() - beginTime
                    // Uses the same fallback of 0 as the request map, so the reports carry the
                    // code that was sent.
                    val platformCode = linkModel?.platformCode ?: 0
                    // 服务器访问成功
                    if (response != null &&
                            response.isSuccessful) {
                        // 获取response body
                        response.body()?.run {
                            // 解绑成功
                            if (isSuccess()) {
                                LoginLogger.d(TAG, "link release succeed")
                                // 处理成功结果
                                successHandle(action, linkData, callback, platformCode)

                            } else {
                                // 解绑失败
                                LoginLogger.d(TAG, "link release failed, code:$code, message:$message")
                                serverErrorHandle(action, duration, code, message, callback, platformCode)
                            }
                        } ?: kotlin.run {
                            // response body null
                            LoginLogger.d(TAG, "link release failed: response body is null")
                            networkErrorHandle(action, duration, callback, platformCode)
                        }
                    } else {
                        // 网络错误
                        LoginLogger.d(TAG, "link release failed: ${response?.errorBody()}")
                        networkErrorHandle(action, duration, callback, platformCode)
                    }
                }

                override fun onFailure(call: Call<LinkResponse>?, t: Throwable?) {
                    // 网络错误
                    LoginLogger.d(TAG, "link release failed: ${t?.message}")
                    // 计算耗时
                    val duration = System.currentTimeMillis() - beginTime
                    networkErrorHandle(action, duration, callback, linkModel?.platformCode ?: 0)
                }
            }) ?: run {
                // 发送失败
                LoginLogger.d(TAG, "link release failed: null pointer exception")
                internalErrorHandle(action, System.currentTimeMillis() - beginTime, "link release failed, a null pointer exception has occurred.", callback, linkModel?.platformCode ?: 0)
            }
        } ?: run {
            // 发送失败
            LoginLogger.d(TAG, "link release failed: null pointer exception")
            internalErrorHandle(action, System.currentTimeMillis() - beginTime, "link release failed, a null pointer exception has occurred.", callback, linkModel?.platformCode ?: 0)
        }
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "linkRelease", arrayOf("com.bytedance.ttgame.module.account.link.pojo.LinkReleaseModel", "com.bytedance.ttgame.module.account.link.ICallback", "boolean"), "void")
    }

    /**
     * Starts the external authorization and stores the handler it returns; the result arrives
     * through onActivityResult. The clock starts here, so link durations cover the user's
     * authorization time plus the server call in startGSDKLinkAuth.
     */
    private fun startAwemeLinkAuth(activity: Activity?, scopeInfo: ScopeInfo?, callback: ICallback<LinkResult>?) {
        // 记录开始时间
        val beginTime = System.currentTimeMillis()
        // 构建param
        activityResultHandler = douyinService?.sendAuth(activity, scopeInfo?.let {
            // A LinkedHashMap keeps insertion order. Each entry is added only when its field is
            // non-null, and a null scopeInfo passes a null map instead.
            linkedMapOf<String, Any>().apply {
                it.scope?.run { put("scope", this) }
                it.optionalScopeNotSelected?.run { put("optional_scope_not_selected", this) }
                it.optionalScopeSelected?.run { put("optional_scope_selected", this) }
                it.extra?.run { put("extra", this) }
            }
        }, object : DouyinAuthCallback {
            // On success, the auth code is read from the result Bundle, or taken as an empty
            // string when missing, and passed with the original beginTime to startGSDKLinkAuth.
            override fun a(data: Bundle?) {
                LoginLogger.d(TAG, "douyin send auth on success")
                // get auth code
                val authCode = data?.getString("auth_code") ?: ""
                // 使用授权码向服务端发起绑定
                startGSDKLinkAuth(scopeInfo, authCode, beginTime, callback)
            }

            // The error object's fields go to ErrorFactory.authError as they are, with false used
            // for the first argument when the object is null. The result is reported as a LINK
            // failure.
            override fun a(douyinAuthError: c?) {
                LoginLogger.d(TAG, "douyin send auth on error, isCancel:${douyinAuthError?.b}, code:${douyinAuthError?.c}, message:${douyinAuthError?.d}, detail:${douyinAuthError?.e}")
                // 记录耗时
                val duration = System.currentTimeMillis() - beginTime
                val gsdkError: GSDKError = ErrorFactory.Companion.authError(douyinAuthError?.b
                        ?: false, douyinAuthError?.c, douyinAuthError?.d)
                commonErrorHandle(LinkAction.LINK,duration, gsdkError, callback, scopeInfo?.platformCode ?: 4)
            }
        })
    }

    /**
     * Opens the phone-link dialog. The outcome does not return through a callback here; it arrives
     * as a LinkResult event in onEvent, which uses the stored linkPhoneCallback.
     */
    private fun startPhoneLinkAuth(activity: Activity, scopeInfo: ScopeInfo?, callback: ICallback<LinkResult>?) {
        // 设置当前活动窗口
        ModuleManager.getService(IBdTuringService::class.java)?.run {
            // A WeakReference gives IBdTuringService the dialog's activity without keeping that
            // activity from being garbage-collected.
            val activityRef = WeakReference<Activity>(activity)
            registerDialogContext(activityRef)
        }
        linkPhoneCallback = callback
        val dialog = LinkPhoneDialog()
        dialog.show(activity, Bundle().apply {
            // from_usercenter is true whenever the key is present, whatever its value; extra
            // holding from_usercenter=false still yields true.
            val isFromUserCenter = scopeInfo?.extra?.containsKey("from_usercenter") == true
            putBoolean("from_usercenter", isFromUserCenter)
            // 页面层级，用于区分UI样式
            scopeInfo?.extra?.let {
                // page_level and modify_link_mobile are copied only when present, so the dialog
                // sees an absent key rather than a default value.
                if (it.containsKey("page_level")) {
                    putInt("page_level", it.getInt("page_level"))
                }
            }
            // 是否是修改绑定手机号
            scopeInfo?.extra?.let {
                if (it.containsKey("modify_link_mobile")) {
                    putBoolean("modify_link_mobile", it.getBoolean("modify_link_mobile"))
                }
            }
        })
    }

    /**
     * EventBus calls this for each LinkResult posted on the default bus, whatever posted it. When
     * no phone link has stored a callback, nothing happens.
     */
    @Subscribe
    fun onEvent(event: LinkResult) {
        linkPhoneCallback?.onResponse(event)
    }

    /**
     * Sends an auth code to the server to create the link. startTime is the caller's clock start,
     * so reported durations cover everything since then.
     */
    fun startGSDKLinkAuth(scopeInfo: ScopeInfo?, authCode: String?, startTime: Long, callback: ICallback<LinkResult>?) {
        linkApi?.linkAuthorize(true,
                mutableMapOf<String, Any>().apply {
                    // access_token
                    this["access_token"] = gameSdkConfigService?.accessToken ?: ""
                    // authorize_code
                    this["authorize_code"] = authCode ?: ""
                    // ui_flag
                    this["ui_flag"] = gameSdkConfigService?.uiFlag ?: -1
                    // is_encrypt
                    this["is_encrypt"] = if (scopeInfo?.isNeedAnEncryptionToken == true) 1 else 0
                    // platform_code
                    this["platform_code"] = scopeInfo?.platformCode ?: 4
                    // client_key
                    if (scopeInfo == null || scopeInfo.platformCode == 4) {
                        // client_key is sent only for a null scopeInfo or code 4, the same cases
                        // that take the external flow in linkAuth.
                        this["client_key"] = Platform.Aweme.platformKey
                    }
                    // all_links
                    this["all_links"] = 1
                }
        ).let {
            // let runs even when linkApi or the returned call is null, so both cases fall to the
            // elvis branch below and are reported as internal errors with the elapsed time.
            it?.enqueue(object : Callback<LinkResponse> {
                override fun onResponse(call: Call<LinkResponse>?, response: SsResponse<LinkResponse>?) {
                    // 计算耗时
                    val duration = System.currentTimeMillis() - startTime
                    // Defaults to 4 when scopeInfo is null, which matches the platform_code sent
                    // in the request.
                    val platformCode = scopeInfo?.platformCode ?: 4
                    // 服务器访问成功
                    if (response != null &&
                            response.isSuccessful) {
                        // 获取response body
                        response.body()?.run {
                            // 绑定成功
                            if (isSuccess()) {
                                LoginLogger.d(TAG, "link auth succeed")
                                // 处理成功结果
                                successHandle(LinkAction.LINK, linkData, callback, platformCode)

                            } else {
                                // 绑定失败
                                LoginLogger.d(TAG, "link auth failed, code:$code, message:$message")
                                serverErrorHandle(LinkAction.LINK, duration, code, message, callback, platformCode)
                            }
                        } ?: kotlin.run {
                            // response body null
                            LoginLogger.d(TAG, "link auth failed: response body is null")
                            networkErrorHandle(LinkAction.LINK, duration, callback, platformCode)
                        }
                    } else {
                        // 网络错误
                        LoginLogger.d(TAG, "link auth failed: ${response?.errorBody()}")
                        networkErrorHandle(LinkAction.LINK, duration, callback, platformCode)
                    }
                }

                override fun onFailure(call: Call<LinkResponse>?, t: Throwable?) {
                    // 网络错误
                    LoginLogger.d(TAG, "link auth failed: ${t?.message}")
                    // 计算耗时
                    val duration = System.currentTimeMillis() - startTime
                    networkErrorHandle(LinkAction.LINK, duration, callback, scopeInfo?.platformCode ?: 4)
                }
            }) ?: run {
                // 发送失败
                LoginLogger.d(TAG, "link auth failed: null pointer exception")
                val duration = System.currentTimeMillis() - startTime
                internalErrorHandle(LinkAction.LINK, duration, "link auth failed, a null pointer exception has occurred.", callback, scopeInfo?.platformCode ?: 4)
            }
        }
    }

    /**
     * Builds a new ScopeInfo on each call from the string lists in the authorize service's data
     * Bundle. A missing service, Bundle or key gives an empty set, never null.
     */
    override fun getDefaultScopeInfo(): ScopeInfo {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "getDefaultScopeInfo", arrayOf(), "com.bytedance.ttgame.module.account.link.ScopeInfo")
        val configScopeInfo = ScopeInfo().apply {
            // A LinkedHashSet keeps list order and drops repeats, so [a, b, a] becomes {a, b}.
            this.scope = LinkedHashSet<String>().apply {
                douyinService?.data?.getStringArrayList("scope")?.let {
                    addAll(it)
                }
            }
            this.optionalScopeNotSelected = LinkedHashSet<String>().apply {
                douyinService?.data?.getStringArrayList("optional_scope_not_selected")?.let {
                    addAll(it)
                }
            }
            this.optionalScopeSelected = LinkedHashSet<String>().apply {
                douyinService?.data?.getStringArrayList("optional_scope_selected")?.let {
                    addAll(it)
                }
            }
            // extra is an empty Bundle rather than null, so the extra?. checks in
            // startPhoneLinkAuth find no keys and copy nothing.
            this.extra = Bundle()
        }
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "getDefaultScopeInfo", arrayOf(), "com.bytedance.ttgame.module.account.link.ScopeInfo")
        return configScopeInfo
    }

    /**
     * The host must call this with its activity results after an external authorization starts.
     * Before any has started, activityResultHandler is null and the call only records the monitor
     * pair.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 授权结果回调处理
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "onActivityResult", arrayOf("int", "int", "android.content.Intent"), "void")
        activityResultHandler?.onActivityResult(requestCode, resultCode, data)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.link.ILinkService", "com.bytedance.ttgame.module.account.link.LinkService", "onActivityResult", arrayOf("int", "int", "android.content.Intent"), "void")
    }

    /**
     * Calls the callback first, with a success error and the server's link list, then reports
     * analytics. A null linkData gives a null linkInfo.
     */
    @Suppress("DuplicatedCode")
    internal fun successHandle(action: LinkAction, linkData: LinkData?, callback: ICallback<LinkResult>?, platformCode: Int = 0) {
        // 返回成功结果
        val linkInfo = linkData?.linkInfo
        callback?.onResponse(LinkResult().apply {
            gsdkError = ErrorFactory.Companion.success()
            this.linkInfo = linkInfo
        })

        //appLog
        when (action) {
            // Platform names are joined with no separator, one per link entry. With no entries or
            // a null list the string stays empty and is replaced by "-".
            LinkAction.QUERY -> {
                var platformNames = ""
                linkInfo?.run {
                    for (info in this) {
                        platformNames += LoginPlatformUtil.getPlatformNameByUserType(info.platformCode)
                    }
                }
                platformNames = if(platformNames.isEmpty()) { "-" } else { platformNames }
                AppLogEventUtils.sendUserCenterACCADMLinkQuerySuccess(platformNames)
            }
            // LINK and UNLINK share one report method and are told apart by the first argument, 2
            // or 3, the same pair the start and fail reports use.
            LinkAction.LINK -> AppLogEventUtils.sendUserCenterACCADMBindSuccess(2, platformCode)
            LinkAction.UNLINK -> AppLogEventUtils.sendUserCenterACCADMBindSuccess(3, platformCode)
        }
    }

    /**
     * Used by all three request flows. It builds a LinkResult carrying only the error, calls back,
     * then reports the failure with the given duration and platform code (0 by default).
     */
    internal fun serverErrorHandle(action: LinkAction, duration: Long, code: Int, message: String?, callback: ICallback<LinkResult>?, platformCode: Int = 0) {
        // 返回服务器错误
        val gsdkError = ErrorFactory.Companion.serverError(code, message)
        callback?.onResponse(LinkResult().apply {
            this.gsdkError = gsdkError
        })
        // 失败埋点
        appLogFailReport(action, gsdkError, platformCode, duration)
    }

    /**
     * Same shape as serverErrorHandle but with an argument-free network error, so a missing body,
     * a non-success status and a transport failure all look alike to the caller.
     */
    internal fun networkErrorHandle(action: LinkAction, duration: Long, callback: ICallback<LinkResult>?, platformCode: Int = 0) {
        // 返回网络错误
        val gsdkError = ErrorFactory.Companion.networkError()
        callback?.onResponse(LinkResult().apply {
            this.gsdkError = gsdkError
        })
        // 失败埋点
        appLogFailReport(action, gsdkError, platformCode, duration)
    }

    /**
     * Used when no request could be sent; the given text becomes the error's message.
     */
    private fun internalErrorHandle(action: LinkAction, duration: Long, message: String, callback: ICallback<LinkResult>?, platformCode: Int = 0) {
        // 返回内部错误
        val gsdkError = ErrorFactory.Companion.messageError(message)
        callback?.onResponse(LinkResult().apply {
            this.gsdkError = gsdkError
        })
        // 失败埋点
        appLogFailReport(action, gsdkError, platformCode, duration)
    }

    /**
     * Takes an error that is already built and may be null, such as the authorization error or the
     * parameter error from linkAuth.
     */
    private fun commonErrorHandle(action: LinkAction, duration: Long, gsdkError: GSDKError?, callback: ICallback<LinkResult>?, platformCode: Int = 0) {
        callback?.onResponse(LinkResult().apply {
            this.gsdkError = gsdkError
        })
        // 失败埋点
        appLogFailReport(action, gsdkError, platformCode, duration)
    }

    /**
     * QUERY has its own event with no platform code; LINK and UNLINK pass 2 or 3 plus the code.
     */
    private fun appLogStartReport(action: LinkAction, platformCode: Int = 0) {
        when (action) {
            LinkAction.QUERY -> AppLogEventUtils.sendUserCenterACCADMLinkQueryStart()
            LinkAction.LINK -> AppLogEventUtils.sendUserCenterACCADMBindStart(2, platformCode)
            LinkAction.UNLINK -> AppLogEventUtils.sendUserCenterACCADMBindStart(3, platformCode)
        }
    }

    private fun appLogSuccessReport() {
    }

    /**
     * Mirrors appLogStartReport and adds the error and the duration.
     */
    private fun appLogFailReport(action: LinkAction, gsdkError: GSDKError?, platformCode: Int, duration: Long) {
        when (action) {
            LinkAction.QUERY -> AppLogEventUtils.sendUserCenterACCADMLinkQueryFail(gsdkError, duration)
            LinkAction.LINK -> AppLogEventUtils.sendUserCenterACCADMBindFail(2, platformCode, gsdkError, duration)
            LinkAction.UNLINK -> AppLogEventUtils.sendUserCenterACCADMBindFail(3, platformCode, gsdkError, duration)
        }
    }

}
