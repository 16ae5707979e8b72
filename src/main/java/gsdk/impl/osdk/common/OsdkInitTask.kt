/*
 * Boot task that starts GBCommonSDK with the main activity and reports how that start ended. init
 * reads the activity from ILifecycleService, adds a channel config and forwards the launch link
 * when Douyin is active, then starts the SDK. The init callbacks and the catch block all end in
 * sendInitResult, which posts an OsdkInitEvent and reports an event. When the OSDK login channel
 * is in use, a delegate is registered so GBCommonSDK can ask for Douyin auth; that auth is fetched
 * through ILinkService on the main thread and mapped by handleAuthResult.
 */
package gsdk.impl.osdk.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.account.link.ILinkService
import com.bytedance.ttgame.module.account.link.LinkResult
import com.bytedance.ttgame.module.account.link.ScopeInfo
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService
import com.bytedance.ttgame.module.osdk.api.OsdkInitEvent
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.rocketapi.IRocketCnApi
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback
import org.greenrobot.eventbus.EventBus

class OsdkInitTask(context: SubModuleContext) : BootTask(context) {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs the block inline when the caller is already on the main looper, so it finishes before
     * this returns; otherwise it is queued on mainHandler and runs later.
     */
    private fun runOnMainThread(function: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            function.invoke()
        } else {
            mainHandler.post { function.invoke() }
        }
    }

    override fun init() {
        OSDKLogger.d("OsdkTask", "AFTER_MAIN_ACTIVITY task run.")
        try {
            ModuleManager.getService(ILifecycleService::class.java)?.let { service ->
                val mainActivity = service.mainActivity ?: return
                val activity = mainActivity.get()
                OSDKLogger.d("OsdkTask", "activity：$activity")
                activity ?: let {
                    OSDKLogger.e("OsdkTask", "getMainActivity null")
                    sendInitResult(-1 ,"getMainActivity null")
                    return
                }
                // Stays null unless IOSDKCommonService exists and reports Douyin active, in which
                // case GBCommonSDK.init gets the channel config; otherwise it gets null.
                var initConfigBuilder2 : InitConfig2? = null
                ModuleManager.getService(IOSDKCommonService::class.java)?.let {
                    if (it.isDouyinActive) {
                        //在抖音开启的时候 传入channel
                        val channelApi = ModuleManager.getService(IRocketCnApi::class.java)
                        //初始化gsdk传入渠道号
                        val channel =channelApi?.getChannel(ModuleManager.getAppContext()?.applicationContext)

                        initConfigBuilder2 = InitConfig2.Builder()
                            .setChannel(channel)
                            .build()
                        // 处理启动 Intent 中携带的链接
                        activity.intent?.let {  mIntent ->
                            mIntent.data?.let { data ->
                                ModuleManager.getService(IOSDKDataLinkService::class.java)?.handleOpenUrl(
                                    data
                                )
                            }
                        }
                    }
                }
                // Either callback reports the result: onFinish sends code 0 with an empty message,
                // and onError passes the SDK's code and message through.
                GBCommonSDK.init(activity, object : ApiCallback {
                    override fun onFinish() {
                        OSDKLogger.d("OsdkTask", "GBCommonSDK.init success")
                        sendInitResult(0,"")
                    }

                    override fun onError(errorCode: Int, msg: String) {
                        OSDKLogger.e("OsdkTask", "GBCommonSDK.init failed:code=$errorCode,msg=$msg")
                        sendInitResult(errorCode,msg)
                    }
                }, initConfigBuilder2)
                GBCommonSDK.setGameActivity(activity)

                // 主通道是抖登才注册GBCommonSDK的AuthInfoDelegate
                val osdkCommonService = ModuleManager.getService(IOSDKCommonService::class.java)
                if (osdkCommonService != null) {
                    // The auth delegate is registered only for the OSDK login channel; otherwise
                    // this task gives GBCommonSDK no Douyin auth source.
                    if (osdkCommonService.isOSDKLoginChannel) {
                        registerAuthDelegate(activity)
                    }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable here is reported as -1, with its message or, lacking one, its description.
            OSDKLogger.e("OsdkTask", t)
            Log.e("OsdkTask", "GBCommonSDK.init catch Exception:" + t.message, t)
            sendInitResult(-1, t.message ?: t.toString())
        }
    }

    private fun handleAuthResult(
        callback: IGetDouYinAuthCallback,
        linkResult: LinkResult
    ) {
        if (linkResult.gsdkError.isSuccess()) {
            val linkInfo = LinkInfoSelector.findLinkByPlatform(
                linkResult.linkInfo
            )
            // A successful query still fails with code 1 when either value is null or empty; for
            // example, openId "abc" with accessToken "" gives onFailed(1, ...).
            if (linkInfo.openId.isNullOrEmpty() || linkInfo.accessToken.isNullOrEmpty()) {
                OSDKLogger.d("OsdkTask", "callbackAuthResult empty")
                callback.onFailed(1, "accessToken && openId is empty.")
            } else {
                OSDKLogger.d(
                    "OsdkTask",
                    "callbackAuthResult accessToken“<hidden>, openId:" + linkInfo.openId
                )
                callback.onSuccess(
                    DouYinAuthInfo(
                        java.lang.String.valueOf(linkInfo.accessToken),
                        java.lang.String.valueOf(linkInfo.openId)
                    )
                )
            }
        } else {
            OSDKLogger.d("OsdkTask", "callbackAuthResult fail")
            // A failed query maps to code 2, with the error's string form as the message.
            var error: String = linkResult.gsdkError.toString()
            callback.onFailed(2, error)
        }
    }

    // 注册IDouyinAuthInfoDelegate，提供ticket给gsdk
    private fun registerAuthDelegate(activity: Activity) {
        GBCommonSDK.getService(IAwemeService::class.java).setDouYinAuthInfoDelegate(object : IDouYinAuthInfoDelegate {
            override fun getDouYinAuthInfo(callback: IGetDouYinAuthCallback) {
                OSDKLogger.d("OsdkTask", "getDouYinAuthInfo!")

                // 切换到主线程执行
                runOnMainThread(function = {
                    ModuleManager.getService(ILinkService::class.java)?.queryLinkInfo(
                        false
                    ) { linkResult -> handleAuthResult(callback, linkResult) }
                })
            }

            // Unlike getDouYinAuthInfo, which only queries existing link info, this starts a link
            // authorisation on the activity passed at registration, asking for the user_info scope
            // without an encryption token.
            override fun updateDouYinAuthInfo(callback: IGetDouYinAuthCallback) {
                OSDKLogger.d("OsdkTask", "updateDouYinAuthInfo!")

                val scopeInfo = ScopeInfo()
                val scope = mutableSetOf<String>()
                scope.add("user_info")
                scopeInfo.scope = scope
                scopeInfo.isNeedAnEncryptionToken = false
                // 切换到主线程执行
                runOnMainThread(function = {
                    ModuleManager.getService(ILinkService::class.java)?.linkAuth(
                        activity,
                        scopeInfo
                    ) { linkResult ->
                        handleAuthResult(callback, linkResult)
                    }
                })
            }
        })
    }

    /**
     * Null arguments are allowed: the event carries them as given, while a null msg or code is
     * left out of the reported params; for example, code 0 and msg "" give live_result "0" and
     * live_msg "".
     */
    private fun sendInitResult(code: Int?, msg: String?) {
        val event = OsdkInitEvent(code, msg)
        EventBus.getDefault().post(event)
        val params: HashMap<String,String> = HashMap<String, String>()
        msg?.let { params.put("live_msg", it) }
        code?.let { params.put("live_result", it.toString()) }
        OSDKLogger.d("OsdkTask", "osdk reportInitResult")
        //初始化gsdk结果上报
        ModuleManager.getService(IOSDKCommonService::class.java)?.reportEvent("osdk_init_result",params)
    }
    /**
     * init depends on running at this stage, since it needs the main activity from
     * ILifecycleService.
     */
    override fun triggerOn(): Int {
        // AFTER_MAIN_ACTIVITY
        return 4
    }

}
