/*
 * Connects an OSDK common-service interface to GBCommonSDK, the main SDK config, an app asset file
 * and AppLogNewUtils event logging. It also passes the OSDK initialization result to one
 * registered InitCallback. The result arrives as an OsdkInitEvent on the default EventBus, which
 * the constructor subscribes to. If no callback is set yet, the event is saved in osdkInitEvent,
 * and addInitResultListener replays it when a callback arrives, so the callback is reached
 * whichever comes first. Each overridden method first asks PatchProxy for a replacement result and
 * returns it when non-null, then reports entry to moduleApiMonitor before doing its own work.
 */
package com.bytedance.ttgame.module.osdk.impl.common

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.OsdkInitEvent
import com.bytedance.ttgame.module.osdk.api.callback.InitCallback
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.lib.AppLogNewUtils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import timber.log.Timber

class OsdkCommonServiceImpl : IOSDKCommonService {
    /**
     * Holds an init result that could not be delivered because no callback was set; onEvent stores
     * null here after delivering to a callback.
     */
    private var osdkInitEvent: OsdkInitEvent? = null
    /**
     * Only one listener is kept; each addInitResultListener call replaces the previous one, even
     * with null.
     */
    private var initCallback: InitCallback? = null
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: OsdkInitEvent?) {
        // A non-null PatchProxy result means the call was handled elsewhere, so the method body is
        // skipped; every overridden method below opens with the same pattern.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, "5a4b8b7d2ccde96eb20953879b8ce7c2") != null) {
            return
        }
        var osdkEvent = event
        if (osdkEvent == null) {
            return
        }
        // Only code 0 counts as success; a null or any other code takes the failure branch, e.g.
        // code 5 gives onFailed(GSDKError(5, msg)) and a null code gives GSDKError(-1, msg).
        val code = osdkEvent?.code
        if (code != null && code == 0) {
            val cb = initCallback
            if (cb == null) {
                // With no callback, the event stays in osdkEvent and is saved below for
                // addInitResultListener to replay.
                OSDKLogger.d(TAG, "osdk初始化成功，callback为null，保存初始化结果，等callback不为空时在发送")
            } else {
                cb.onSuccess()
                // Clearing the local copy makes the assignment below forget a delivered result, so
                // it is not replayed to a later listener.
                osdkEvent = null
            }
        } else {
            val cb = initCallback
            if (cb == null) {
                OSDKLogger.d(TAG, "osdk初始化失败，callback为null，保存初始化结果，等callback不为空时在发送")
            } else {
                cb.onFailed(GSDKError(osdkEvent!!.code ?: -1, osdkEvent!!.msg))
                osdkEvent = null
            }
        }
        // Undelivered results are kept until a listener is registered
        this.osdkInitEvent = osdkEvent
    }

    override fun isCloudRuntime(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "1b20472263d65f30e10fa87853d3a064")
        if (result != null) {
            return result.result as Boolean
        }
        // Reports entry with the module name, interface, class, method name, parameter types and
        // return type before the real work.
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "isCloudRuntime", arrayOfNulls(0), "boolean")
        return try {
            // Any Throwable from GBCommonSDK, including a class or method missing at runtime, is
            // treated as not running in the cloud.
            GBCommonSDK.isRunningCloud()
        } catch (ignored: Throwable) {
            false
        }
    }

    override fun addInitResultListener(initCallback: InitCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(initCallback), this, changeQuickRedirect, false, "8a6c16c706b049495205ec89c88edd44") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "addInitResultListener", arrayOf("com.bytedance.ttgame.module.osdk.api.callback.InitCallback"), "void")
        // The callback is stored even when a saved result is replayed, so a later onEvent also
        // reaches it.
        this.initCallback = initCallback
        // Replays a result that onEvent saved while no callback was registered; a null argument
        // only clears the listener.
        if (osdkInitEvent != null && initCallback != null) {
            OSDKLogger.d(TAG, "osdk已经初始化结束，注册了listener之后立刻发送初始化结果：" + osdkInitEvent?.code)
            // Uses the same rule as onEvent: code 0 is success, and anything else fails, with -1
            // standing in for a null code.
            if (osdkInitEvent != null && osdkInitEvent?.code != null && osdkInitEvent?.code == 0) {
                initCallback.onSuccess()
            } else {
                initCallback.onFailed(GSDKError(osdkInitEvent?.code ?: -1, osdkInitEvent?.msg))
            }
        }
    }

    override fun getOpenExtraInfo(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "21fabcf9f3a6d8665808a790c715ea93")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "getOpenExtraInfo", arrayOfNulls(0), "java.lang.String")
        return try {
            // Failures from GBCommonSDK become an empty string instead of propagating; the two
            // getters below follow the same rule.
            GBCommonSDK.getOpenExtraInfo()
        } catch (ignored: Throwable) {
            ""
        }
    }

    override fun getHumeChannel(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "60a9e2a61f514e9a883cac581e03dedd")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "getHumeChannel", arrayOfNulls(0), "java.lang.String")
        return try {
            GBCommonSDK.getHumeChannel()
        } catch (ignored: Throwable) {
            ""
        }
    }

    override fun getHumeSDKVersion(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "efd1e6a72bd319001983dcc20eadc9a5")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "getHumeSDKVersion", arrayOfNulls(0), "java.lang.String")
        return try {
            GBCommonSDK.getHumeSDKVersion()
        } catch (ignored: Throwable) {
            ""
        }
    }

    override fun reportEvent(scene: String, map: MutableMap<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any?>(scene, map), this, changeQuickRedirect, false, "515eef3967497f9c63cc4e3b8b0dde53") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "reportEvent", arrayOf("java.lang.String", "java.util.Map"), "void")
        try {
            // Writes into the caller's map and overwrites any existing osdk_scene entry, so the
            // scene travels inside the same JSON payload.
            map["osdk_scene"] = scene
            // For example, scene "pay" with map {"step":"1"} becomes a JSON object with keys step
            // and osdk_scene, sent under KH_EVNET_LIVE_TECH_NAME.
            val log = JSONObject(map as Map<*, *>?)
            Timber.tag(TAG).d(log.toString())
            AppLogNewUtils.onEventV3(KH_EVNET_LIVE_TECH_NAME, log)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    override fun getAppId(): String {
        // Stays empty unless the config file yields a String app_id.
        var appId = ""
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "68042d91ba23555184a8c0be09db0c03")
        if (result != null) {
            return result.result as String
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "getAppId", arrayOfNulls(0), "java.lang.String")
        try {
            val context: Context? = ModuleManager.getAppContext()
            val resources: Resources? = context?.resources
            val assets: AssetManager? = resources?.assets
            // When context, resources or assets is null, the stream is null and building the
            // reader over it throws, which the catch turns into an empty app ID.
            val ins: InputStream? = if (context == null || resources == null || assets == null) null else assets!!.open("gamelive_union/config.json")
            val reader: Reader = BufferedReader(InputStreamReader(ins))
            // use closes the reader after Gson parses the whole file as a map; a missing file or
            // malformed JSON throws into the catch.
            val map: Map<*, *>? = reader.use { Gson().fromJson<Map<*, *>>(BufferedReader(it), Map::class.java as Type) }
            val ret = map?.get("app_id")
            // Gson parses untyped JSON numbers as Double, so a numeric app_id is ignored and the
            // empty default is returned.
            val value = if (ret is String) ret else null
            if (value != null) {
                appId = value
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }

        return appId
    }

    override fun isDouyinActive(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "ef0188b4db88bc7bb1ebaab2baf055bb")
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "isDouyinActive", arrayOfNulls(0), "boolean")
        val sdkConfig: SdkConfig? = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig
        // With the constant on the left, a missing service or config gives false instead of
        // throwing.
        return "douyin_active" == sdkConfig?.loginChannelOp
    }

    override fun isOSDKLoginChannel(): Boolean {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, "3c4e7b64ccbb099aa9f831b719ba0289")
        if (result != null) {
            return result.result as Boolean
        }
        moduleApiMonitor.onApiEnter("osdk:impl:common", "com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", "com.bytedance.ttgame.module.osdk.impl.common.OsdkCommonServiceImpl", "isOSDKLoginChannel", arrayOfNulls(0), "boolean")
        val sdkConfig: SdkConfig? = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig
        // True only when loginChannelOp is exactly osdk; a missing service or config gives false.
        return "osdk" == sdkConfig?.loginChannelOp
    }

    companion object {
        const val TAG = "OsdkCommonServiceImpl"
        /**
         * Event name under which reportEvent logs every payload.
         */
        const val KH_EVNET_LIVE_TECH_NAME = "mgame_livesdk_game_tech_log"

        /**
         * Starts null and is passed to each PatchProxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
