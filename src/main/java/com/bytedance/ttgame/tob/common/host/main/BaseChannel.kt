/*
 * Serves as the host-side entry point of the SDK. prepare runs a few synchronous setup steps and
 * then starts two asynchronous tasks: plugin preparation, and the init switch request whose result
 * decides whether core SDK setup runs. Each task, when it completes, hands StateManager a callback
 * that runs changeStateToPrepared. That method dispatches the prepare_ready lifecycle event and,
 * if init is enabled, sets up patching and notifies the plugin channel. Calls that depend on the
 * plugin go through tryReLoadRealChannel, which resolves the IChannel service lazily and caches it
 * in realChannel; the query methods read CommonCoreData or ICoreDataService.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.ttgame.tob.common.host.api.GBCommonApi
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.common.host.base.api.core.InitInterceptor
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.base.impl.core.CoreInitializer
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.framework.HostAppHolder
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.util.ProcessUtils
import com.bytedance.ttgame.tob.common.host.main.debug.DebugModeManager
import com.bytedance.ttgame.tob.common.host.main.plugin.PluginUpdateManager
import com.bytedance.ttgame.tob.common.plugin.api.IChannel
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

class BaseChannel : GBCommonApi, IPluginContext {
    /**
     * Volatile together with the synchronized block in tryReLoadRealChannel makes a published
     * IChannel visible to every thread; a lookup that returns null leaves the field null, so the
     * next call tries again.
     */
    @Volatile
    private var realChannel: IChannel? = null

    override fun prepare(c: Context) {
        // d is the start time in milliseconds, and every monitor event and cost log below reports
        // elapsed time from it; a step reached 120 ms after start reports 120.
        val d = System.currentTimeMillis()
        HostAppHolder.init(c)
        CommonCoreData.getInstance().init(c)
        DebugModeManager.initialize()

        // If HostService or its logger delegate is missing, the safe-call chain skips logger setup
        // without raising an error.
        ServiceManager.getService(HostService::class.java)
                ?.getALoggerDelegate()
                ?.initALogger(c)

        ALogger.i(TAG, "[osdk_init]prepare")

        GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                System.currentTimeMillis() - d, "step_before_zeus")

        // The plugin preparation and the switch request below run independently, and prepare
        // returns without waiting for either of them.
        PluginUpdateManager.prepareZeus(c) {
            ALogger.i(TAG, "[osdk_init]onZeusPrepareSuccess")
            // Both completion paths give StateManager the same callback, and StateManager decides
            // when changeStateToPrepared actually runs.
            StateManager.markZeusPrepared {
                this.changeStateToPrepared(c, d)
            }
        }

        GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                System.currentTimeMillis() - d, "step_before_switch_request")

        // The callback reads the switch data that this request stored in CommonCoreData, and it is
        // also logged here.
        InitSwitchRequest.getInstance().initSwitch(c) {
            ALogger.i(TAG, "[osdk_init]onInitRequestCompleted, initSwitch: ${CommonCoreData.getInstance().getInitSwitchData()}")
            GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                    System.currentTimeMillis() - d, "step_complete_switch_request")
            var initSwitchData = CommonCoreData.getInstance().getInitSwitchData()
            if (initSwitchData != null && initSwitchData.enableOsdkInit()) {
                CoreInitializer.init()

                // The crash and salvage-log delegates start only when privacy was already agreed;
                // otherwise the flag is set to true, and those two inits do not run in this call.
                if (CommonCoreData.getInstance().isPrivacyAgreed()) {
                    ServiceManager.getService(HostService::class.java).let { service ->
                        service?.getNpthDelegate()?.initNpth(c)
                        service?.getSalvageLogDelegate()?.initSalvageLog(c)
                    }
                } else {
                    CommonCoreData.getInstance().setPrivacyAgreed(true)
                }

                GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                        System.currentTimeMillis() - d, "step_before_performance")
                ServiceManager.getService(HostService::class.java)
                        ?.getPerformanceDelegate()
                        ?.initPerformanceMonitor(c)

                // SdkInitHelper resolves the plugin channel through the same cached lookup, and s
                // is the caller name used in the failure log.
                SdkInitHelper.setChannelGetter { s ->
                    tryReLoadRealChannel(s)
                }

                CommonCoreData.getInstance().sendEvent("game_launch", null)
                ServiceManager.dispatchLifecycle(c, "application_create", true)
                ALogger.i(TAG, "[osdk_init]prepare async end after init switch on, cost: " + (System.currentTimeMillis() - d))
            }
            // This runs whether or not init is enabled, so the state always advances once the
            // request completes.
            StateManager.markInitRequestCompleted {
                this.changeStateToPrepared(c, d)
            }
        }

        GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                System.currentTimeMillis() - d, "step_prepare_sync")
        ALogger.i(TAG, "[osdk_init]prepare sync end, cost: " + (System.currentTimeMillis() - d))
    }

    /**
     * Also runs the host lifecycle dispatch, then starts patching and the plugin callback only
     * when the stored switch enables init; start is the same timestamp that prepare took, so the
     * logged costs extend the prepare timeline.
     */
    fun changeStateToPrepared(context: Context, start: Long) {
        ALogger.i(TAG, "[osdk_init]change state to prepared begin, cost: " + (System.currentTimeMillis() - start))
        ServiceManager.dispatchLifecycle(context, "prepare_ready", true)
        var initSwitchData = CommonCoreData.getInstance().getInitSwitchData()
        if (initSwitchData != null && initSwitchData.enableOsdkInit()) {
            // invokeLoadLocal is true only when the patch delegate exists and its init returns
            // true; a missing service or delegate yields false through the elvis operator, so no
            // local patch is loaded.
            val invokeLoadLocal = ServiceManager.getService(HostService::class.java)
                    ?.getFrankieDelegate()?.let {
                        it.init(context, ProcessUtils.isInMainProcess(context))
                    } ?: false

            if (invokeLoadLocal) {
                ServiceManager.getService(HostService::class.java)
                        ?.getFrankieDelegate()?.loadLocalPatch()
            }

            // If the plugin channel cannot be resolved yet, onPrepareSuccess is not delivered, and
            // only the error log in tryReLoadRealChannel records it.
            tryReLoadRealChannel("onPrepareSuccess")?.onPrepareSuccess(context)
        }

        GBSDKMonitor.monitorInitEvent("osdk_monitor_prepare_cost", null,
                System.currentTimeMillis() - start, "step_prepare_completed")

        ALogger.i(TAG, "[osdk_init]change state to prepared end, cost: " + (System.currentTimeMillis() - start))
    }

    override fun init(activity: Activity, callback: ApiCallback?) {
        init(activity, callback, null)
    }

    /**
     * Outside the main process the callback receives error code -4 and nothing is attached; with a
     * null callback that rejection passes with no notice to the caller.
     */
    override fun init(activity: Activity, callback: ApiCallback?, config: InitConfig2?) {
        val context: Context = activity

        if (!ProcessUtils.isInMainProcess(context)) {
            callback?.onError(-4, "init is only allowed to use in main process")
        } else {
            DebugModeManager.attach(context)
            SdkInitHelper.init(activity, callback, config)
        }
    }

    override fun setGameActivity(activity: Activity?) {
        CommonCoreData.getInstance().setCurrentActivity(activity)
    }

    override fun setUserId(userId: String) {
        CommonCoreData.getInstance().setSessionTag(userId)
    }

    /**
     * Readiness comes from StateManager's state, not from whether realChannel has been resolved.
     */
    override fun isInited(): Boolean {
        return StateManager.isInitialized()
    }

    override fun <T : IService?> getService(clazz: Class<T>): T? {
        // Only service interfaces annotated with Public are exposed here; any other class returns
        // null without recording a failure.
        if (clazz.getAnnotation(Public::class.java) == null) {
            return null
        }

        val service = ServiceManager.getService(clazz)
        if (service == null) {
            // The failure event records the simple class name, the current state label and the app
            // id, to tell calls made too early apart from services that are absent.
            recordWhenFail(clazz)
        }
        return service
    }

    private fun <T> recordWhenFail(clazz: Class<T>) {
        GBSDKMonitor.monitorInitEvent("osdk_monitor_get_service_fail",
                mapOf("service" to clazz.simpleName,
                        "state" to StateManager.getState().getLabel(),
                        "app" to CommonCoreData.getInstance().getCommonConfig().appId))
    }

    override fun getChannelVersion(): Pair<String, Int>? {
        // The function returns Pair("", 0) both when the channel is unresolved and when the
        // channel reports no version, so callers here never receive null.
        val channel = tryReLoadRealChannel("getChannelVersion")
        channel?.let {
            channel.getChannelVersion()?.let { return it }
        }
        return Pair("", 0)
    }

    override fun getNetUtils(): IPluginContext.NetUtils? {
        return tryReLoadRealChannel("getNetUtils")?.getNetUtils()
    }

    override fun getPackageChannel(): String {
        // Each of these query methods reads one field from ICoreDataService, logs it and returns
        // it unchanged.
        val pcQueryResult = ServiceManager.getService(ICoreDataService::class.java).packageChannel
        ALogger.i(TAG, "getPackageChannel return: $pcQueryResult")
        return pcQueryResult
    }

    override fun getApkAttribution(): String {
        val aaQueryResult = ServiceManager.getService(ICoreDataService::class.java).apkAttribution
        ALogger.i(TAG, "getApkAttribution return: $aaQueryResult")
        return aaQueryResult
    }

    override fun getHumeSDKVersion(): String {
        return com.bytedance.hume.readapk.c.a()
    }

    override fun getHumeChannel(): String {
        val aaQueryResult = ServiceManager.getService(ICoreDataService::class.java).humeChannel
        ALogger.i(TAG, "getHumeChannel return: $aaQueryResult")
        return aaQueryResult
    }

    override fun getApkAttributionEx(): String {
        val aaExQueryResult = ServiceManager.getService(ICoreDataService::class.java).apkAttributionEx
        ALogger.i(TAG, "getApkAttributionEx: return: $aaExQueryResult")
        return aaExQueryResult
    }

    override fun getOpenExtraInfo(): String {
        val openExtraInfo = ServiceManager.getService(ICoreDataService::class.java).openExtraInfo
        ALogger.i(TAG, "getOpenExtraInfo return: $openExtraInfo")
        return openExtraInfo
    }

    override fun isRunningCloud(): Boolean {
        val isRunningCloud = ServiceManager.getService(ICoreDataService::class.java).isRunningCloud
        ALogger.i(TAG, "isRunningCloud return: $isRunningCloud")
        return isRunningCloud
    }

    override fun handleOpenURL(url: String?): Boolean {
        // Interpreting the URL is left entirely to OpenUrlHandler.
        return OpenUrlHandler.handleUrl(url)
    }

    override fun registerInitInterceptor(interceptor: InitInterceptor) {
        // If the channel is unresolved, the interceptor is not registered and the caller gets no
        // signal beyond the error log.
        tryReLoadRealChannel("registerInitInterceptor")?.registerInitInterceptor(interceptor)
    }

    override fun registerInitInterceptorWithPriority(interceptor: InitInterceptor, priority: Int) {
        tryReLoadRealChannel("registerInitInterceptorWithPriority")?.registerInitInterceptorWithPriority(interceptor, priority)
    }

    // Lazily resolves the plugin channel implementation, logging when it is not yet available.
    private fun tryReLoadRealChannel(methodName: String, needInit: Boolean = false): IChannel? {
        // When needInit keeps its default of false, the state check is skipped and the channel is
        // resolved whatever the init state; every call in this class uses that default.
        if (needInit && !StateManager.isInitialized()) {
            ALogger.e(TAG, "[osdk_init]" + "Sdk has not init, please make sure init sdk successfully, " +
                    "now invoke $methodName, current state: ${StateManager.getState().getLabel()}")
            return null
        }

        if (realChannel == null) {
            synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // running the service lookup.
                if (realChannel == null) {
                    realChannel = ServiceManager.getService(IChannel::class.java)
                    if (realChannel == null) {
                        ALogger.e(TAG, "[osdk_init]" + "realChannel is still none, please check plugin state, now invoke $methodName")
                    }
                }
            }
        }

        return realChannel
    }

    companion object {
        private const val TAG = "BaseChannel"
    }
}
