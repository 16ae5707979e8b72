/*
 * Drives SDK init through stages tracked in StateManager. init checks the state, the switch and
 * the config, then asks the channel from channelGetter to run preInit. The resulting
 * PreInitCallback leads either to fetchDidAndReinit, which loads IAppLogInitService through
 * FetchDidCallback, or to initOnDidGot. initOnDidGot runs realInit, which checks the environment
 * with InitChecker and starts the channel's init with the success and error callbacks, then sends
 * cached AppLog data. setChannelGetter must run before init reaches a channel lookup, and it also
 * registers this object as a state listener so an init asked for before PREPARED is replayed.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.api.service.OptionalServiceManager
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.main.checker.InitChecker
import com.bytedance.ttgame.tob.common.host.main.plugin.PluginUpdateManager
import com.bytedance.ttgame.tob.common.plugin.api.IChannel
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 初始化辅助类
 *
 */
object SdkInitHelper : StateManager.StateListener {

    /**
     * Holds the arguments of an init that arrived before StateManager reached PREPARED, until
     * onStateChanged replays it.
     */
    private class PendingInit(val activity: Activity, val callback: ApiCallback?)

    override fun onStateChanged(state: StateManager.State) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(state),
                this,
                patchRedirect,
                false,
                "979e083504ac6a16a986948fba2976d8"
            ) != null
        ) {
            return
        }
        /**
         * Only the PREPARED transition replays the pending init through GBCommonSDK.init; the slot
         * is cleared after that call, so a later PREPARED event does not repeat it.
         */
        if (state === StateManager.State.PREPARED && pendingInit != null) {
            pendingInit?.run {
                GBCommonSDK.init(activity, callback)
                pendingInit = null
            }
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    private const val TAG = "SdkInitHelper"

    /**
     * Maps a scope name to a channel; this object uses "preInit" and "init". It stays null until
     * setChannelGetter runs.
     */
    private var channelGetter: ((scope: String) -> IChannel?)? = null

    /**
     * Volatile so that a value written by init is seen by onStateChanged even if the state change
     * happens on another thread.
     */
    @Volatile
    private var pendingInit: PendingInit? = null

    fun setChannelGetter(channelGetter: (scope: String) -> IChannel?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(channelGetter),
                this,
                patchRedirect,
                false,
                "1f24799f86c2ce4be8ca517f99a07448"
            ) != null
        ) {
            return
        }
        this.channelGetter = channelGetter
        StateManager.addListener(this)
    }

    fun init(activity: Activity, callback: ApiCallback?, initConfig: InitConfig2?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, callback, initConfig),
                this,
                patchRedirect,
                false,
                "aa30e31056a6bd0c05639d432a061a6e"
            ) != null
        ) {
            return
        }
        ALogger.i(TAG, "[osdk_init]SdkInitHelper.init")

        // The host config is stored before any state check, so even a call that is dropped below
        // replaces it.
        CommonCoreData.getInstance().setHostConfig(initConfig)

        // A callback that is already an InitCallbackWrapper marks a re-entry from a later stage,
        // while a plain caller callback is wrapped here with the current time. The wrapper's
        // startTime then measures every cost event of this run; without a wrapper, startTime is
        // now.
        val isOnlyAfterDidInit: Boolean = callback is InitCallbackWrapper
        val originalCallback = callback

        val callbackToUse = if (isOnlyAfterDidInit) originalCallback else InitCallbackWrapper.wrapCallback(callback, System.currentTimeMillis())
        val startTime: Long = (callbackToUse as? InitCallbackWrapper)?.startTime ?: System.currentTimeMillis()

        // While preInit is running, a further init is dropped without its callback being called.
        if (StateManager.isInitializingPreInit()) {
            ALogger.w(TAG, "[osdk_init]init, initializing pre init stage!")
            return
        }

        // During the did fetch only a wrapped callback can proceed: with a did it continues to
        // initOnDidGot, and without one it fails with -3. A plain caller's init is only logged.
        if (StateManager.isInitializingDid()) {
            if (isOnlyAfterDidInit) {
                val gotDid = !TextUtils.isEmpty(
                    ServiceManager.getService(IAppLogService::class.java).did
                )
                if (!gotDid) {
                    ALogger.w(TAG, "[osdk_init]init, AppLog has been init but did is not ok!")
                    callbackToUse?.onError(-3, "AppLog has been init but did is not ok!")
                } else {
                    initOnDidGot(activity, callbackToUse, startTime)
                }
            } else {
                ALogger.w(TAG, "[osdk_init]init, AppLog initialing and calling from CP!")
            }
            return
        }

        if (StateManager.isInitializingAfDidGot()) {
            ALogger.w(TAG, "[osdk_init]init, initializing after get did stage!")
            return
        }

        // After success, a repeat call answers a wrapper callback through onSuccessLight; any
        // other callback gets no answer.
        if (StateManager.isInitialized()) {
            ALogger.w(TAG, "[osdk_init]init, after initialized success! callback=$callback")
            if (callbackToUse != null) {
                if (callbackToUse is InitCallbackWrapper) {
                    callbackToUse.onSuccessLight()
                }
            }
            return
        }

        PluginUpdateManager.onSdkInit()

        // States are compared by enum order, so any state declared before PREPARED defers the
        // call. A newer deferred init replaces an older one, whose callback is then never called.
        if (StateManager.getState().compareTo(StateManager.State.PREPARED) < 0) {
            ALogger.i(TAG, "[osdk_init]prepare not finish, init will be continue on prepare success.")
            pendingInit = PendingInit(activity, callbackToUse)
            return
        }

        val initSwitchData = CommonCoreData.getInstance().initSwitchData
        // Missing switch data counts as enabled. A closed switch fails with -13 and the off reason
        // as text, so a null reason arrives as the string "null".
        val osdkInitSwitch = if (initSwitchData != null) initSwitchData.enableOsdkInit() else true
        if (!osdkInitSwitch) {
            ALogger.i(TAG, "[osdk_init]initSwitch is Closed")
            val data = CommonCoreData.getInstance().initSwitchData
            callbackToUse?.onError(-13, data?.osdkStatusOffReason.toString())
            return
        }

        // checkConfig reports its own -2 error, so the state is left unchanged here.
        if (!checkConfig(callbackToUse)) {
            return
        }

        // Only PREPARED and INIT_FAIL move to INITIALIZING_PRE_INIT; any other state that reaches
        // this point is left as it is.
        if (StateManager.isPrepared() || StateManager.isInitFailed()) {
            StateManager.changeState(StateManager.State.INITIALIZING_PRE_INIT)
        }

        // Throws UninitializedPropertyAccessException if setChannelGetter was never called.
        val getter = channelGetter ?: throw UninitializedPropertyAccessException("mChannelGetter")
        val channel = getter.invoke("preInit")

        // status is -1 when the getter returns no channel; then no preInit runs and this method
        // returns without calling the callback.
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_init_cost",
            mapOf(
                "status" to if (channel == null) "-1" else "0",
                "recursion" to isOnlyAfterDidInit.toString(),
            ),
            System.currentTimeMillis() - startTime,
            "step_get_channel"
        )

        channel?.preInit(
            activity,
            PreInitCallback(isOnlyAfterDidInit, startTime, callbackToUse, activity)
        )
    }

    fun initOnDidGot(activity: Activity, callback: ApiCallback?, startTime: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    callback,
                    startTime
                ),
                this,
                patchRedirect,
                false,
                "19146cefaf7532486a8cb820deeed58f"
            ) != null
        ) {
            return
        }
        // Called from PreInitCallback when a did exists, and from init for a wrapped callback
        // during the did stage. Cached AppLog data is sent once realInit returns, which may be
        // before the channel's init finishes.
        ALogger.w(TAG, "[osdk_init]initOnDidGot, $callback")
        realInit(activity, startTime, callback)
        CommonCoreData.getInstance().sendCachedAppLogData()
    }

    private fun checkConfig(callback: ApiCallback?): Boolean {
        val proxy: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(callback),
            this,
            patchRedirect,
            false,
            "381d3ab8f210e250cf2b65afbc0ff847"
        )
        // A patch result replaces the whole check with its Boolean.
        if (proxy != null) {
            return proxy.result as Boolean
        }
        // The checks run in order and stop at the first failure, each reporting -2: an empty app
        // id, an orientation other than exactly sensorLandscape or sensorPortrait (so "landscape"
        // fails), or union_mode 0.
        val commonConfig: CommonConfig = CommonCoreData.getInstance().getCommonConfig()
        if (commonConfig.appId == "") {
            ALogger.w(TAG, "[osdk_init]app id invalid, " + commonConfig.appId)
            callback?.onError(-2, "invalid app id, please check your config.json")
            return false
        }
        if (commonConfig.screenOrientation != "sensorLandscape" && commonConfig.screenOrientation != "sensorPortrait") {
            ALogger.w(TAG, "[osdk_init]screenOrientation invalid, " + commonConfig.screenOrientation)
            callback?.onError(-2, "invalid screenOrientation, please check your config.json")
            return false
        }
        if (commonConfig.unionMode == 0) {
            ALogger.w(TAG, "[osdk_init]union_mode invalid, " + commonConfig.unionMode)
            callback?.onError(-2, "invalid union_mode, please check your config.json")
            return false
        }
        return true
    }

    /**
     * 获取IAppLogInitService，并调用其init方法
     *
     * @param activity activity
     * @param callback callback
     */
    fun fetchDidAndReinit(activity: Activity, callback: ApiCallback?, startTime: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    callback,
                    startTime
                ),
                this,
                patchRedirect,
                false,
                "69d946fdc1cf7e7efa9cdfd48da43364"
            ) != null
        ) {
            return
        }
        ALogger.i(TAG, "[osdk_init]fetchDeviceIdAndReinit")
        // The service class is supplied through a lambda. The outcome arrives in FetchDidCallback,
        // which keeps startTime so its event measures from the start of init.
        OptionalServiceManager.getService(
            { getAppLogInitServiceClass() }, FetchDidCallback(activity, callback, startTime)
        )
    }

    private fun realInit(activity: Activity, startTime: Long, callback: ApiCallback?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, startTime, callback),
                this,
                patchRedirect,
                false,
                "5a1f0c88c649feeb14c055e4f1256044"
            ) != null
        ) {
            return
        }
        // Requires the activity's application context to be an Application; the cast throws
        // otherwise.
        val application: Application = activity.applicationContext as Application

        // Guards against a second run: once the state is INITIALIZING_AF_DID_GOT or INITIALIZED,
        // later calls only log the current state.
        if (!StateManager.isInitializingAfDidGot() && !StateManager.isInitialized()) {
            ALogger.i(TAG, "[osdk_init]realInit")
            StateManager.changeState(StateManager.State.INITIALIZING_AF_DID_GOT)

            // On a failed check the callback (an InitCallbackWrapper) moves the state to INIT_FAIL.
            val result = InitChecker.check(activity)
            if (!result.isSuccess) {
                callback?.onError(result.code, result.message)
                return
            }
            ALogger.i(TAG, "[osdk_init]before channel init")

            // The channel is looked up again with scope "init". If the getter returns null, no
            // channel init runs and the state stays INITIALIZING_AF_DID_GOT.
            val getter =
                channelGetter ?: throw UninitializedPropertyAccessException("mChannelGetter")
            getter.invoke("init")?.init(
                activity,
                ChannelInitCallback(startTime, application, callback),
                ChannelInitErrorCallback(callback)
            )
            return
        }
        ALogger.i(TAG, "[osdk_init]realInit, skip for already in sate " + StateManager.getState())
    }

    /**
     * Supplied lazily to OptionalServiceManager.getService by fetchDidAndReinit.
     */
    private fun getAppLogInitServiceClass(): Class<IAppLogInitService> {
        return IAppLogInitService::class.java
    }
}
