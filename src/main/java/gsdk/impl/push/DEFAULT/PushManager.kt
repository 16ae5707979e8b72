/*
 * Keeps one shared push manager that hands a PushConfig and a PushSdkConfiguration to the push
 * library, registers extra broadcast receivers, and forwards notification clicks to Unity through
 * GBridgeManager. Events from sendUnityEvent wait in pendingEvents until markUnityReady is called,
 * are then flushed in arrival order, and are sent directly after that. init must run before
 * anything reads pushConfig, because the configuration callbacks read it back from this instance.
 * initPushSettings and startPush are separate steps, and startPush sets a process-wide flag that
 * isPushStarted reads.
 */
package gsdk.impl.push.DEFAULT

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkClient
import com.bytedance.ttgame.framework.gbridge.GBridgeManager
import com.bytedance.ttgame.framework.gbridge.module.BaseModule
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.module.push.broadcast.UnityRequestSDKInitBroadCastReceiver
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The private constructor makes InstanceHolder the only creator, so every caller works with the
 * one instance exposed as shared.
 */
class PushManager private constructor() {

    internal val pushConfig: PushConfig? get() = _pushConfig
    private val pushCallbacks = mutableListOf<IPushCallback>()
    /**
     * Exposes the same backing list as pushCallbacks, not a copy, so a change made through either
     * name is seen through both.
     */
    internal val request2UnityCallback: MutableList<IPushCallback> get() = pushCallbacks

    /**
     * Stays false until the first markUnityReady call; while it is false, dispatchEvent queues
     * events instead of sending them.
     */
    private var unityReady = false
    private var _pushConfig: PushConfig? = null
    private val remoteNotificationEvent = "GMPushDidReceiveRemoteNotification"
    private val localNotificationEvent = "GMPushDidReceiveLocalNotification"
    /**
     * Each entry pairs an event name with its parameters, kept in insertion order until
     * flushPendingEvents sends and clears them.
     */
    private val pendingEvents = mutableListOf<Pair<String, JSONObject>>()


    fun init(context: Context, config: PushConfig) {
        PushService.logger.i("gsdk_push_service", "TTPushManager init -> start initOnApplication")
        // Stored first, because PushSdkConfiguration callbacks such as U, S and the pass-through
        // receiver read pushConfig back from this manager.
        _pushConfig = config

        if (context.isDebugMode()) {
            Logger.setLogLevel(2)
        }

        val pushConfig = PushSdkConfiguration(context, this, config)
        // The context is cast to Application here and in PushSdkConfiguration, so init throws
        // ClassCastException unless it is given an Application.
        com.ss.android.message.a_2.a(context as Application)

        com.bytedance.push.b.a().a(pushConfig)

        registerExtraReceivers(context)

        // register init receiver
        try {
            // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
            // reach the receiver; a failed registration is logged and init still finishes.
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(UnityRequestSDKInitBroadCastReceiver(), IntentFilter("com.bytedance.ttgame.module.main.UNITY_REQUEST_SDK_INIT"))
        } catch (e: Exception) {
            PushService.logger.e("gsdk_push_service", "register UNITY_REQUEST_SDK_INIT broadcast e: ${e.message}")
        }


    }

    /**
     * An isLocal of 0 selects the local notification event, and any other value selects the remote
     * one. For example, an empty openUrl with extra {"k":1} gives params {"biz_extra":{"k":1}}. An
     * empty openUrl or an extra that cannot be parsed leaves its key out.
     */
    fun sendUnityEvent(openUrl: String, extra: String?, isLocal: Int) {
        PushService.logger.d("gsdk_push_service", "try send event to unity, is local event: ${isLocal == 0}")
        val params = JSONObject()
        if (openUrl.isNotEmpty()) {
            BaseModule.add(params, "push_url", openUrl)
        }
        parseExtra(extra)?.let {
            BaseModule.add(params, "biz_extra", it)
        }
        if (isLocal == 0) {
            localNotificationEvent.dispatchEvent(params)
        } else {
            remoteNotificationEvent.dispatchEvent(params)
        }
    }

    /**
     * Extension on the event name. It sends on the tunnel_unity channel when Unity is ready and
     * otherwise queues the pair for flushPendingEvents. Both paths register the name on the tunnel
     * just before sending.
     */
    private fun String.dispatchEvent(params: JSONObject) {
        if (unityReady) {
            PushService.logger.d("gsdk_push_service", "send event directly, eventName=$this, params=$params")
            GBridgeManager.registerEvent("tunnel_unity", this)
            GBridgeManager.sendEvent("tunnel_unity", this, params)
        } else {
            PushService.logger.d("gsdk_push_service", "pending event, eventName=$this, params=$params")
            pendingEvents.add(this to params)
        }
    }

    /**
     * Only the first call sets unityReady and flushes the queue; later calls only log a warning,
     * so a queued event is sent once.
     */
    fun markUnityReady() {
        if (!unityReady) {
            unityReady = true
            // 刷新缓存事件
            flushPendingEvents()
        } else {
            PushService.logger.w("gsdk_push_service", "dismiss receive unity request sdk init call")
        }
    }

    private fun flushPendingEvents() {
        if (pendingEvents.isNotEmpty()) {
            val iterator = pendingEvents.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                PushService.logger.d("gsdk_push_service", "refresh pending event, eventName=${it.first}, params=${it.second}")
                GBridgeManager.registerEvent("tunnel_unity", it.first)
                GBridgeManager.sendEvent("tunnel_unity", it.first, it.second)
            }
            // Cleared only after every queued event has been sent, so delivery follows insertion
            // order.
            pendingEvents.clear()
        } else {
            PushService.logger.w("gsdk_push_service", "refresh with empty pending event")
        }
    }

    private fun registerExtraReceivers(context: Context) {
        if (PushNotifier.enableMiPushService()) {
            com.ss.android.message.util.b.a(context, "com.xiaomi.push.service.receivers.PingReceiver", false)
        }
        // oppo 解锁屏幕广播
        if (isCnFlavor()) {
            try {
                // Loaded by name and created with its no-argument constructor; if the class is
                // missing or cannot be created, the exception is printed and startup continues.
                val receiverClz = Class.forName("com.ss.android.push.window.oppo.ScreenReceiver")
                val obj = receiverClz.newInstance()
                if (obj is BroadcastReceiver) {
                    val filter = IntentFilter()
                    filter.addAction(Intent.ACTION_USER_PRESENT)
                    // Registered on the application context rather than the passed one, for
                    // ACTION_USER_PRESENT only.
                    context.applicationContext.registerReceiver(obj as BroadcastReceiver, filter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startPush(context: Context) {
        PushService.logger.d("gsdk_push_service", "init -> start push")
        PushNotifier.start(context)
        // pushStarted lives in the companion object, so the flag covers the whole process, and
        // repeated calls leave it true.
        pushStarted.compareAndSet(false, true)
    }

    val isPushStarted: Boolean get() = pushStarted.get()

    @Throws(JSONException::class)
    fun initPushSettings(context: Context, config: PushConfig) {
        PushService.logger.v("gsdk_push_service", "start init push setting and TTNet")
        // The !! throws NullPointerException when no INetService is registered. The default
        // network client is installed in every process, before the main-process check.
        val networkClient = (ModuleManager.getService(INetService::class.java)!! as INetService).newTTLogNetworkClient(context)
        NetworkClient.setDefault(NetworkClientAdapter(networkClient))

        // Lifecycle callbacks, the two client flags and the red badge settings are applied only in
        // the main process; other processes stop after the network setup.
        if (ProcessUtils.isInMainProcess(context)) {

            val applicationContext = context.applicationContext as Application
            applicationContext.registerActivityLifecycleCallbacks(ActivityLifecycleListener())

            com.ss.android.pushmanager.client.b.a().b(context, true)
            com.ss.android.pushmanager.client.b.a().d(context, false)

            com.ss.android.newmedia.redbadge.setting.a_2.a(context).a(config.redBadgeShow)

            // Worked example: a redMaxShowTime of 0 and an empty redStrategy give
            // {"query_waiting_duration":30,"max_show_times":4,"strategy":"default_strategy"},
            // while a redMaxShowTime of 2 gives max_show_times 2.
            val jo = JSONObject()
            jo.put("query_waiting_duration", 30)

            if (config.redMaxShowTime != 0) {
                jo.put("max_show_times", config.redMaxShowTime)
            } else {
                jo.put("max_show_times", 4)
            }
            if (config.redStrategy.isEmpty()) {
                jo.put("strategy", "default_strategy")
            } else {
                jo.put("strategy", config.redStrategy)
            }
            com.ss.android.newmedia.redbadge.setting.a_2.a(context).a(jo.toString())
            // Status 0 is reported after the main-process settings are applied;
            // PassThroughReceiver reports status 1 for each received message.
            PushService.monitor.monitorEvent("gsdk_push_status", 0)
        }
    }

    internal fun getHost(config: PushConfig): String {
        // A non-empty host from the config is always used; otherwise the built-in value is used,
        // with isOverseas choosing between the overseas and domestic branches.
        val host = if (isOverseas()) {
            // 海外
            if (config.appOverseaHost.isEmpty()) {
                if (I18nUtils.isAmerica()) {
                    // 美国
                    ""
                } else {
                    // 其他国家
                    ""
                }
            } else {
                config.appOverseaHost
            }
        } else {
            // 国内
            if (config.appDomesticHost.isEmpty()) {
                "https://api.push.example"
            } else {
                config.appDomesticHost
            }
        }
        PushService.logger.d("gsdk_push_service", "getHost -> current host:$host")
        return host
    }

    /**
     * Declared as a member extension, so code outside this class needs a PushManager in scope, as
     * PushSdkConfiguration.i does with with(pushManager). It returns true when the SDK config is
     * in debug mode or the stored debug_flag_open preference is set, and that preference defaults
     * to false.
     */
    internal fun Context.isDebugMode(): Boolean {
        // debug 判断
        val service = ModuleManager.getService(ICoreInternalService::class.java)!! as ICoreInternalService
        return service.getSdkConfig().mIsDebug || SpUtil.getSharedPreferences(debugFlagKey, this@isDebugMode, false)
    }

    /**
     * The literal comparison is false, so this always returns false and getHost takes the domestic
     * branch.
     */
    internal fun isOverseas(): Boolean {
        // cn 版支持
        return "cn".startsWith("i18n")
    }

    /**
     * Returns null for null, blank or malformed input instead of throwing, so sendUnityEvent just
     * leaves biz_extra out.
     */
    private fun parseExtra(extraRaw: String?): JSONObject? {
        if (extraRaw.isNullOrBlank()) {
            return null
        }
        return try {
            JSONObject(extraRaw)
        } catch (e: Exception) {
            null
        }
    }

    companion object InstanceAccessor {
        private val debugFlagKey = "debug_flag_open"

        /**
         * Shared by every call to startPush and isPushStarted.
         */
        private val pushStarted = AtomicBoolean(false)
        /**
         * Taken from InstanceHolder when the companion is initialized, so shared always returns
         * that same object.
         */
        private val instance = InstanceHolder.sharedInstance

        val shared: PushManager
            get() = instance

    }

    object InstanceHolder {
        val sharedInstance = PushManager()
    }
}
