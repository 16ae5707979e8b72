/*
 * Runs the SDK's startup sequence as a process-wide singleton: it times the launch, sets up
 * configuration, networking and the event-logging agent, and reacts to device registration. The
 * usual path is startLaunch, then startInit, then initAfterConfigReady, then initDid. initDid
 * registers a registration listener and calls initAppLog, and each listener callback funnels into
 * initAfterDidReady. initAfterDidReady hands off to an executor, where the one-time post-did setup
 * runs and the engine callback gets its success. Shared mutable fields (initTime, lastTime,
 * lastEventTime, timeCost, didGeted and the flags) tie these stages together, so each logged event
 * reports a delta from an earlier stage.
 */
package com.bytedance.ttgame.main.internal.init

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkClient
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.applog.ApplogUtils
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.LifecycleCallbackAdapter
import com.bytedance.ttgame.core.init.LifecycleListener
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.monitor.MonitorManager
import com.bytedance.ttgame.core.net.TTNetUtil
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.GLogPathData
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.LogManager
import com.bytedance.ttgame.main.internal.log.ReleaseTree
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.main.internal.init.nonblockingop.UnBlockedDeviceInfoFetcher
import com.bytedance.ttgame.module.boost.api.IBoostService
import com.bytedance.ttgame.module.compress.api.CompressConfig
import com.bytedance.ttgame.module.compress.api.ICompressService
import com.bytedance.ttgame.module.compress.api.IMonitor
import com.bytedance.ttgame.module.loccom.impl.LocationCommon
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.AppLogMonitor
import com.ss.android.common.applog.EventVerify
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaConfig
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.common.util.d
import com.ss.android.deviceregister.DeviceRegisterManager
import com.ss.android.deviceregister.j
import gsdk.impl.core.DEFAULT.ChannelSource
import gsdk.impl.core.DEFAULT.UrlConfigHolder
import gsdk.impl.main.DEFAULT.CacheSharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object BaseModuleIniter {

    /**
     * Uptime at which the current init round started. It is the base for init_end "time",
     * init_did_call "time" and "init_time" in the initialization-success event.
     */
    private var initTime = 0L
    private var initDidTime = 0L
    private var getDidTime = 0L
    private var didCallbackTime = 0L
    /**
     * Becomes true once InitChannelDiff.initUGData has run. That call happens only for the cn
     * flavor and only after a non-blank install id appears.
     */
    private var iidReady = false
    private var attachBaseTimeStamp = 0L
    /**
     * Set only by startLaunch, and only in the main process. Its resumePageCount seeds the
     * lifecycle adapter in initDid and decides launch_type in sendGsdkInitializationSuccess.
     */
    private var startLifecycleCallback: StartLifecycleCallback? = null

    /**
     * Maps a stage name to the milliseconds since the previous stamp. It is cleared when a round
     * starts, and sendEndOfInit serialises it into init_end "times" after adding an "end" entry.
     */
    private val timeCost: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Lets didCallbackTime be recorded only on the first initAfterDidReady call. Every later
     * init_did_cb "loop_time" is measured from that first callback.
     */
    private val didCallbackFlag: AtomicBoolean = AtomicBoolean(false)

    /**
     * True between the first startInit of a round and sendEndOfInit. While it is true, further
     * startInit calls neither reset initTime nor clear timeCost.
     */
    private val endOfInit: AtomicBoolean = AtomicBoolean(false)

    /**
     * Uptime captured in startLaunch. login_id_generate and attach_base_end report their "time"
     * relative to it.
     */
    var attachBaseTime: Long = 0
        private set

    /**
     * Uptime of the previous updateTimeStamp call; startInit sets it to initTime, and
     * sendEndOfInit uses it for the "end" entry.
     */
    private var lastTime: Long = 0
    /**
     * Uptime of the latest did-related event. sendDidCall sets it, sendDidCallback advances it,
     * and sendGsdkInitializationSuccess measures its "time" from it.
     */
    private var lastEventTime: Long = 0

    /**
     * Once true, sendTimeoutEvent does nothing and onRemoteConfigUpdate stops counting
     * first-request failures.
     */
    var messageSend = false
        private set

    /**
     * Becomes true once a non-empty did has been seen, which stops the update broadcast from being
     * sent again. failedTimes counts first-request failures that happen before a did arrives.
     */
    var didGeted: Boolean = false
    var failedTimes: Int = 0

    /**
     * Makes initAppLog a one-time operation; it is set only after every setup step has finished.
     */
    private var appLogInited = false
    var loadDidLocal = false

    /**
     * Set after the engine callback has succeeded. Later entries into
     * doInitAfterDidReadyOnMainThread return early, once the cn install-id step is done.
     */
    private var afterDidInited = false

    /**
     * Written by the gaid monitor callback in initAppLog and read when sendLaunch runs. Volatile
     * makes the latest value visible to the executor thread.
     */
    @Volatile
    private var gaidInfo: GaidInfo = GaidInfo();

    /**
     * 开始初始化
     */
    fun startInit(debug: Boolean) {
        // Only the first call in a round resets the clock. For example, if startInit runs twice
        // and then sendEndOfInit runs, init_end "time" counts from the first call.
        if (endOfInit.compareAndSet(false, true)) {
            initTime = SystemClock.uptimeMillis()
            lastTime = initTime
            timeCost.clear()
        }
        val obj = JSONObject()
        // login_id is added only in debug builds; otherwise init_start carries an empty object.
        if (debug) {
            obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        }
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("init_start", obj)
    }

    /**
     * 记录距上一次记录的耗时
     */
    fun updateTimeStamp(name: String) {
        // Empty names are ignored and do not move lastTime. For example, with lastTime=1000 and
        // now=1250, timeCost[name] becomes 250 and lastTime becomes 1250. Using the same name
        // twice overwrites the earlier entry.
        if (!TextUtils.isEmpty(name)) {
            val now = SystemClock.uptimeMillis()
            val ut = now - lastTime
            timeCost.put(name, ut)
            lastTime = now
        }
    }

    fun startLaunch(app: Context) {
        // Both clocks are recorded: uptime for deltas and wall time for "app_start_ts". Both are
        // taken before the process check, so non-main processes record them too.
        attachBaseTime = SystemClock.uptimeMillis()
        attachBaseTimeStamp = System.currentTimeMillis()
        // Outside the main process no lifecycle tracking is registered, so startLifecycleCallback
        // stays null there.
        if (!ProcessUtils.isInMainProcess(app)) {
            return
        }
        // The cast requires the passed context to be the Application itself.
        startLifecycleCallback = StartLifecycleCallback()
        (app as Application).registerActivityLifecycleCallbacks(startLifecycleCallback)
    }

    fun sendLoginIdGenerate(isDebug: Boolean) {
        // Unlike attach_base_end, this event is sent only in debug builds.
        if (!isDebug) {
            return
        }
        val obj = JSONObject()
        val time = SystemClock.uptimeMillis() - attachBaseTime
        obj.put("time", time)
        obj.put("app_start_ts", attachBaseTimeStamp)

        obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("login_id_generate", obj)
    }

    /**
     * login_id is added only when debug is set, but the event itself is always sent.
     */
    fun sendEndOfAttachBaseContext(debug: Boolean) {
        val obj = JSONObject()
        val time = SystemClock.uptimeMillis() - attachBaseTime
        obj.put("time", time)
        obj.put("app_start_ts", attachBaseTimeStamp)
        if (debug) {
            obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        }
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("attach_base_end", obj)

    }

    fun sendEndOfInit() {
        ModuleManager.getService<IGLogService>(IGLogService::class.java)
                ?.d("gsdk_init",
                        GLogPathData.Builder("performInit")
                                .setCurrentClass("BaseModuleIniter")
                                .setCurrentMethod("performInit")
                                .setCurrentLogic("end")
                                .build()
                )
        val obj = JSONObject()
        val endTime = SystemClock.uptimeMillis()
        obj.put("time", endTime - initTime)
        // The "end" entry covers the time since the last updateTimeStamp, or since startInit if no
        // stamp was taken.
        timeCost["end"] = (endTime - lastTime)
        // The concurrent map is copied into a JSONObject, so "times" is a name-to-milliseconds
        // object.
        obj.put("times", JSONObject(timeCost as Map<*, *>))
        obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("init_end", obj)
        // Closes the round so that the next startInit resets initTime and clears timeCost again.
        endOfInit.set(false)
    }


    private fun callbackFromDid() {
        // compareAndSet makes only the first did callback record its time.
        if (didCallbackFlag.compareAndSet(false, true)) {
            didCallbackTime = SystemClock.uptimeMillis()
        }
    }

    /**
     * Called by initAppLog just before TeaAgent.init. The lastEventTime it sets is the base for
     * the first init_did_cb "time".
     */
    private fun sendDidCall() {
        val obj = JSONObject()
        lastEventTime = SystemClock.uptimeMillis()
        val time = lastEventTime - initTime
        obj.put("time", time)
        obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("init_did_call", obj)
    }

    /**
     * "time" is the gap since the previous did event, and "loop_time" is the gap since the first
     * did callback. For example, with didCallbackTime=5000 and now=5200, loop_time is 200. An
     * empty did is reported as "-1".
     */
    private fun sendDidCallback(secDid: String, isLocal: Boolean, secDidChanged: Boolean) {
        val obj = JSONObject()
        val now = SystemClock.uptimeMillis()
        val time = now - lastEventTime
        obj.put("time", time)
        obj.put("loop_time", now - didCallbackTime)
        if (TextUtils.isEmpty(secDid)) {
            obj.put("did", "-1")
        } else {
            obj.put("did", secDid)
        }
        obj.put("local", isLocal)
        obj.put("changed", secDidChanged)
        lastEventTime = now
        obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("init_did_cb", obj)
    }

    fun initBootManager(app: Context, sdkConfig: SdkConfig) {
        CoreModuleIniter.initBootManager(app, sdkConfig)
    }

    fun initAfterConfigReady(app: Context) {
        // Requires IMainInternalService, IRetrofitService and IGameSdkConfigService to be
        // registered; each lookup uses !! and throws if its service is missing. sdkConfig may be
        // null and is passed on as is.
        val iMainInternalService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)!!

        val sdkConfig: SdkConfig? = iMainInternalService.sdkConfig
        ModuleManager.setDebug(iMainInternalService.isDebug)

        ChannelConstants.init(sdkConfig, ChannelSource.getChannelName(), ChannelSource.getChannelId())
        val iRetrofitService = ModuleManager.getService<IRetrofitService>(IRetrofitService::class.java)!!
        iRetrofitService.initHost(sdkConfig)
        val gameSdkConfigService = ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!
        gameSdkConfigService.init(app)
        ApplogUtils.init(app, sdkConfig)
        I18nUtils.init(app, sdkConfig)
        LocationCommon.init(sdkConfig)
        BaseAppLogContextHolder.getInstance().init(ApplogHelper())
        // The network operator string from the telephony service is given to TTNetUtil.init.
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        TTNetUtil.init(app, tm.networkOperator, sdkConfig)
        // Answers the network layer's questions by delegating to ApplogUtils and to the tea agent
        // held by BaseAppLogContextHolder. That holder is initialised a few lines above, so this
        // must stay after it.
        TTNetUtil.setAppLogInfoContext(object : TTNetUtil.AppLogInfoContext {
            override fun getCustomHeaders(): Bundle? {
                return ApplogUtils.getCustomHeaders()
            }

            override fun getAppsFlyerUID(context: Context): String? {
                return ApplogUtils.getAppsFlyerUID(context)
            }

            override fun getAdjustDid(): String? {
                return ApplogUtils.getAdjustDid()
            }

            override fun addCommonParams(url: String?, isApi: Boolean): String {
                return BaseAppLogContextHolder.getInstance().fetchTeaAgent().addCommonParams(url, isApi)
            }
        })
    }

    fun sendTimeoutEvent() {
        // The timeout broadcast goes out at most once per process, because messageSend is set
        // right after the send.
        if (!messageSend) {
            val intent = Intent("GSDK_deviceInfo_timeout_notification")
            LocalBroadcastManager.getInstance(SdkCoreData.appContext).sendBroadcast(intent)

            messageSend = true
        }
    }

    /**
     * Holds the registration listener built in initDid. It keeps a reference to the callback
     * passed to initDid.
     */
    private var onDeviceConfigUpdateListener: DeviceRegisterManager.a_2? = null

    fun initDid(app: Context, callback: ICallback<SdkEngineCallback>) {

        // Cached data is refreshed before any listener or agent setup runs.
        CleanCacheData.getInstance().updateCachedData(app)

        onDeviceConfigUpdateListener = object : DeviceRegisterManager.a_2 {
            // A non-empty did here is forwarded with secDidChanged=true. The update broadcast is
            // sent only if no did had been seen before.
            override fun onDeviceRegistrationInfoChanged(did: String, iid: String) {
                Log.d("gsdk_init", "onDeviceRegistrationInfoChanged:$did")
                if (!TextUtils.isEmpty(did)) {
                    initAfterDidReady(did, false, true, callback)
                    if (!didGeted) {
                        Log.d("gsdk_init", "onDeviceRegistrationInfoChanged GSDK_deviceInfo_update_notification")
                        val intent = Intent("GSDK_deviceInfo_update_notification")
                        LocalBroadcastManager.getInstance(SdkCoreData.appContext).sendBroadcast(intent)
                    }
                    didGeted = true
                }
                // Each listener callback tries the boot trigger, so it can fire on several
                // callbacks once both ids exist.
                tryStartBootTaskAfterDeviceIdGot()
            }

            override fun onRemoteConfigUpdate(remoteConfigUpdated: Boolean, purgeAndLoadNewUdid: Boolean) {
                Log.d("gsdk_init", "onRemoteConfigUpdate:" + remoteConfigUpdated + "， noPreviousDid：" + purgeAndLoadNewUdid)
                // Counts first-request failures while no did has been seen and no timeout has been
                // sent. For example, on the fifth such failure failedTimes reaches 5 and the
                // timeout broadcast fires; messageSend then stops further counting.
                if (!remoteConfigUpdated && purgeAndLoadNewUdid && !messageSend && !didGeted) { // 首次请求失败
                    failedTimes++
                    if (failedTimes >= 5) {
                        sendTimeoutEvent()
                    }
                }
                // The did is read from IMainInternalService and defaults to empty if the service
                // is missing. The broadcast is sent only the first time a non-empty did appears.
                if (remoteConfigUpdated) { // 远程配置请求成功
                    val did = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.deviceId ?: ""
                    Log.d("gsdk_init", "onRemoteConfigUpdate did:" + did)
                    if (!didGeted && !TextUtils.isEmpty(did)) {
                        Log.d("gsdk_init", "onRemoteConfigUpdate GSDK_deviceInfo_update_notification")
                        val intent = Intent("GSDK_deviceInfo_update_notification")
                        LocalBroadcastManager.getInstance(SdkCoreData.appContext).sendBroadcast(intent)
                    }
                    if (!TextUtils.isEmpty(did)) {
                        didGeted = true
                    }

                    // Called even when the server device id is empty. In that case the executor
                    // task sends init_did_cb with did "-1" and returns without finishing setup.
                    initAfterDidReady(TeaAgent.getServerDeviceId(), false, false, callback)
                } else {
                    // A failed first request is logged as an error, and debug builds also show a
                    // toast.
                    if (purgeAndLoadNewUdid) { // 远程配置请求失败且是第一次请求失败
                        ModuleManager.getService<IGLogService>(IGLogService::class.java)?.e("gsdk_init", "first device register request fail")
                        val iMainInternalService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                        if (iMainInternalService != null && iMainInternalService.isDebug) {
                            Toast.makeText(app, "首次设备注册请求失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Sent for every remote config update. isError receives !remoteConfigUpdated, so
                // error_code is 1 when the update failed.
                didRequestEvent(TeaAgent.getServerDeviceId(), !remoteConfigUpdated, purgeAndLoadNewUdid)
                tryStartBootTaskAfterDeviceIdGot()
            }

            // Only a successful local load (true) marks loadDidLocal and starts post-did setup
            // with isLocal=true.
            override fun onDidLoadLocally(loadDidLocally: Boolean) {
                Log.d("gsdk_init", "onDidLoadLocally:$loadDidLocally")
                if (loadDidLocally) {
                    val did = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.deviceId ?: ""
                    Log.d("gsdk_init", "onDidLoadLocally did:" + did)
                    if (!didGeted && !TextUtils.isEmpty(did)) {
                        Log.d("gsdk_init", "onDidLoadLocally GSDK_deviceInfo_update_notification")
                        val intent = Intent("GSDK_deviceInfo_update_notification")
                        LocalBroadcastManager.getInstance(SdkCoreData.appContext).sendBroadcast(intent)
                    }
                    if (!TextUtils.isEmpty(did)) {
                        didGeted = true
                    }
                    loadDidLocal = true
                    initAfterDidReady(TeaAgent.getServerDeviceId(), true, false, callback)
                }
                tryStartBootTaskAfterDeviceIdGot()
            }
        }
        // The listener is added before initAppLog, so it is already in place when TeaAgent.init
        // runs.
        DeviceRegisterManager.addOnDeviceConfigUpdateListener(onDeviceConfigUpdateListener)
        if (isCnFlavor()) {
            DeviceRegisterManager.setSharedStorageConfig(false, true)
        }
        // The cast requires app to be the Application.
        initAppLog(app as Application)

        // Wall-clock start of the did wait. Together with getDidTime it forms "did_time" in the
        // launch event.
        initDidTime = System.currentTimeMillis()
        Timber.tag("gsdk_init").d("initDidTime: $initDidTime")

        val lifecycleCallbackAdapter = LifecycleCallbackAdapter()
        // The adapter is seeded with the resume count that StartLifecycleCallback has gathered
        // since startLaunch. In non-main processes that callback is null, so no count is passed
        // on.
        if (startLifecycleCallback != null) {
            lifecycleCallbackAdapter.updateActivityCount(startLifecycleCallback!!.resumePageCount)
        }
        lifecycleCallbackAdapter.setLifecycleLisener(object : LifecycleListener {
            override fun onForground() {
                Log.e("gsdk_init", "PAGE FORGROUND")
                ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sendLog("app_enterForeground", JSONObject())
                val optimization = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.deviceRegisterOptimization ?: false
                // When device-register optimisation is on and the fetcher still has no device ID,
                // each return to the foreground sends another async request.
                if (optimization && TextUtils.isEmpty(UnBlockedDeviceInfoFetcher.getInstance().deviceID)) {
                    UnBlockedDeviceInfoFetcher.getInstance().sendAsyncRequest(1)
                }
            }

            override fun onBackground() {
                Log.e("gsdk_init", "PAGE BACKGROUND")
                ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sendLog("app_enterBackground", JSONObject())
                // Queued events are flushed when the app goes to the background.
                AppLog.flush()
            }
        })
        app.registerActivityLifecycleCallbacks(lifecycleCallbackAdapter)
    }

    /**
     * 设备信息和InstallId都初始化完成之后再开始执行相关任务
     */
    fun tryStartBootTaskAfterDeviceIdGot() {
        val secDid = TeaAgent.getServerDeviceId()
        val installId = TeaAgent.getInstallId()
        if (!TextUtils.isEmpty(secDid) && !TextUtils.isEmpty(installId)) {
            Timber.tag("gsdk_init").d("both got did = $secDid, iid = $installId")
            BootManager.getInstance().onTrigger(16)
        }
    }

    /**
     * Logs the arguments, records the first-callback time, and then runs the real work on the
     * executor from getExecutor(3). If the service or the executor is missing, the post-did work
     * never runs.
     */
    fun initAfterDidReady(did: String, isLocal: Boolean, secDidChanged: Boolean, callback: ICallback<SdkEngineCallback>) {
        val json = JSONObject()
        json.put("did", did)
        json.put("local", isLocal)
        json.put("changed", secDidChanged)
        json.put("callback", callback)
        ModuleManager.getService<IGLogService>(IGLogService::class.java)?.d("gsdk_init",
                GLogPathData.Builder("initAfterDidReady")
                        .setCurrentClass("BaseModuleIniter")
                        .setCurrentMethod("initAfterDidReady")
                        .setExtra(json)
                        .build())
        // This runs before queueing, so init_did_cb "loop_time" for the first callback includes
        // the time spent waiting in the executor queue.
        callbackFromDid()
        val executorService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.getExecutor(3)
        executorService?.execute {
            Timber.tag("gsdk_init").d("Not invoke from main Thread")
            doInitAfterDidReadyOnMainThread(did, isLocal, secDidChanged, callback)
        }
    }

    /**
     * Both flags are sent as 1 or 0, and an empty did is sent as "-1". onRemoteConfigUpdate passes
     * !remoteConfigUpdated as isError.
     */
    fun didRequestEvent(did: String, isError: Boolean, isNoPreviousDid: Boolean) {
        val obj = JSONObject()
        obj.put("error_code", if (isError) 1 else 0)
        obj.put("noPreviousDid", if (isNoPreviousDid) 1 else 0)
        if (TextUtils.isEmpty(did)) {
            obj.put("did", "-1")
        } else {
            obj.put("did", did)
        }
        obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("init_did_request_cb", obj)
    }

    /**
     * Runs on the executor thread, not the main thread, despite its name. For the cn flavor it
     * checks the install id first, so that step can still happen on calls that come after setup
     * has finished.
     */
    private fun doInitAfterDidReadyOnMainThread(did: String, isLocal: Boolean, secDidChanged: Boolean, callback: ICallback<SdkEngineCallback>) {
        if (isCnFlavor()) { // 只在国内sdk使用
            val installId = TeaAgent.getInstallId()
            if (installId.isNotBlank() && !iidReady) {
                InitChannelDiff.initUGData(SdkCoreData.appContext)
                iidReady = true
            }
        }

        // 防止重复进入流程
        if (afterDidInited) {
            return
        }

        // init_did_cb is sent before the empty-did check, so a callback with no did is still
        // reported.
        sendDidCallback(did, isLocal, secDidChanged)
        getDidTime = System.currentTimeMillis()
        Timber.tag("gsdk_init").d("getDidTime: $getDidTime")
        // An empty did returns without setting afterDidInited, so a later callback carrying a did
        // can still finish the setup.
        if (TextUtils.isEmpty(did)) {
            Timber.tag("gsdk_init").d("init after did ready fail, because did is empty")
            return
        }
        val initService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)!!
        val sdkConfig = initService.sdkConfig
        // Requires ISdkMonitorLogService (!!). The monitor gets a lambda, so it reads the session
        // key each time it is asked rather than once here.
        ModuleManager.getService<ISdkMonitorLogService>(ISdkMonitorLogService::class.java)!!
                .initMonitor(SdkCoreData.appContext, did, sdkConfig, null) { AppLog.getSessionKey() }
        CoreModuleIniter.updateCache()
        // 在启动参数准备完毕之后，在这里触发
        BootManager.getInstance().onTrigger(2)
        // 初始化统一监控模块
        MonitorManager.initMonitor(SdkCoreData.appContext, isI18nFlavor(), sdkConfig)
        // 初始化日志模块
        if (isCnFlavor()) {
            LogManager.init(SdkCoreData.appContext)
        }
        Timber.tag("gsdk_init").d("基础服务初始化成功, did is = $did")
        // The launch event uses whatever gaidInfo the monitor has reported up to this point.
        sendLaunch("backend", initDidTime, getDidTime, gaidInfo)
        val engineCallback = SdkEngineCallback()
        engineCallback.did = did
        engineCallback.code = 0
        // Success is reported with code 0. afterDidInited is set only after the callback returns.
        callback.onSuccess(engineCallback)
        afterDidInited = true
        ModuleManager.getService<IAccountService>(IAccountService::class.java)?.initAfterDidReady(SdkCoreData.appContext, did)
    }

    fun initAppLog(context: Context) {
        // Repeated calls return here once a full run has completed.
        if (appLogInited) {
            return
        }
        // A null brand is logged as "unknown".
        val brand = if (Build.BRAND != null) Build.BRAND else "unknown"
        Log.i("gsdk_init", "当前机型为$brand")
        // For two brands, matched ignoring case, an ad-id config is installed whose a() returns
        // 600 and whose b() returns true.
        if (brand.equals("oppo", ignoreCase = true) || brand.equals("oneplus", ignoreCase = true)) {
            Log.i("gsdk_init", "当前机型为${brand}设置时间600L")
            DeviceRegisterManager.setAdIdConfig(object : j {
                override fun a() = 600L

                override fun b(): Boolean {
                    return true
                }
            })
        }

        // appLog 变量开始
        val mainInternalService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)!!
        val sdkConfig = mainInternalService.sdkConfig
        // Verbose logging is used in debug builds; otherwise only errors are logged.
        val level = if (sdkConfig.mIsDebug) {
            android.util.Log.VERBOSE
        } else {
            android.util.Log.ERROR
        }
        Logger.setLogLevel(level)
        AppLog.addSessionHook(SdkCoreData.getInstance())
        val service = ModuleManager.getService<IGLogService>(IGLogService::class.java)!!
        // Sends AppLog's own logging to IGLogService: a through e map to v, d, i, w and e. Null
        // messages are dropped, and the throwable is not passed on.
        AppLog.setLogger(object : d {
            override fun a(msg: String?, tr: Throwable?) {
                msg?.let { service.v("AppLog", msg) }
            }

            override fun b(msg: String?, tr: Throwable?) {
                msg?.let { service.d("AppLog", msg) }
            }

            override fun c(msg: String?, tr: Throwable?) {
                msg?.let { service.i("AppLog", msg) }
            }

            override fun d(msg: String?, tr: Throwable?) {
                msg?.let { service.w("AppLog", msg) }
            }

            override fun e(msg: String?, tr: Throwable?) {
                msg?.let { service.e("AppLog", msg) }
            }
        })
        val networkClient = ModuleManager.getService<INetService>(INetService::class.java)!!
                .newTTLogNetworkClient(context)
        // The default client delegates to the TTLog network client. reqContext matters only for
        // postDataStream, where a missing context means addCommonParams is false.
        NetworkClient.setDefault(object : NetworkClient() {
            override fun get(url: String?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
                return networkClient.get(url, headers)
            }

            override fun post(url: String?, params: MutableList<Pair<String, String>>?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
                return networkClient.post(url, params, headers)
            }

            override fun post(url: String?, data: ByteArray?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
                return networkClient.post(url, data, headers)
            }

            override fun postDataStream(url: String?, data: ByteArray?, headers: MutableMap<String, String>?, reqContext: ReqContext?): ByteArray {
                return networkClient.postDataStream(url, data, headers, reqContext?.addCommonParams ?: false)
            }
        })
        // 先填写 URL CONFIG，然后再填写其他参数
        val teaConfig: TeaConfig = TeaConfigBuilder.create(context, true,
                UrlConfigHolder.getUrlConfig(),
                SdkAppContext(context, sdkConfig))
                .setEncryptConfig(object : AppLog.ILogEncryptConfig {
                    // Evaluated each time the agent asks. Encryption is off in debug builds, and
                    // also whenever an event-verify host is stored.
                    override fun getEncryptSwitch(): Boolean {
                        val mainInternalService = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)!!
                        return if (mainInternalService.isDebug) {
                            false
                        } else {
                            !BaseModuleIniter.isCheckApplog(context)
                        }
                    }

                    override fun getEventV3Switch(): Boolean {
                        return true
                    }

                    override fun getRecoverySwitch(): Boolean {
                        return true
                    }
                })
                .setReleaseBuild("XXXX")
                .setAnonymous(true)
                .setRetryCount(retryCount)
                .setCustomerHeader(ApplogUtils.getCustomHeaders())
                .setGaidTimeOut(if (sdkConfig.gaidGetTimeout == 0L) 8000L else sdkConfig.gaidGetTimeout) // 设置自定义超时时间 单位ms，未配置时默认8s
                .setGaidMonitor { time, success, limited ->
                    gaidInfo = GaidInfo(time, success, limited)
                }
                .build()
        // These are set after the config is built but before TeaAgent.init consumes it.
        AppLog.mLaunchFrom = 1
        AppLog.setFakePackage(sdkConfig.packageName)
        updateLocationCustomHeaders(context)
        // Sent immediately before TeaAgent.init so that lastEventTime marks the moment the agent
        // starts.
        sendDidCall()
        TeaAgent.init(teaConfig)
        // Event verification uses the stored host and is enabled only when that host is non-empty;
        // isCheckApplog reads the same key.
        val sendEventHost = SpUtil.getSharedPreferences("event_send_host", context, "")
        EventVerify.inst().setEventVerifyUrl(sendEventHost)
        EventVerify.inst().setEnable(!TextUtils.isEmpty(sendEventHost))
        // The uploader is attached 10 seconds later. It forwards each report as a v3 event and
        // returns true, or returns false for a null or empty list.
        SchedulerService.getInstance().scheduledExecutor.schedule(Runnable { // 将 AppLog 监控数据作为 v3 事件上报
            AppLogMonitor.setContextAndUploader(context) { reportDataList ->
                if (!reportDataList.isNullOrEmpty()) {
                    for (reportData in reportDataList) {
                        AppLogNewUtils.onEventV3(reportData.event, reportData.jsonObject)
                    }
                    true
                } else {
                    false
                }
            }
        }, 10000L, TimeUnit.MILLISECONDS)

        // If any earlier step throws, the flag stays false and a later call runs the setup again.
        appLogInited = true
        Timber.tag("gsdk_init").d("init app log success")
    }

    private val retryCount: Int
        get() {
            // Without optimisation the count is 10. With it, the count comes from config (100 if
            // null or ≤0), overridden by a cached device_register_retry_count greater than 0. For
            // example, config 0 and cache 30 give 30.
            val isOptimization = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.deviceRegisterOptimization
                    ?: false
            var retryCount = 10
            if (isOptimization) {
                retryCount = ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sdkConfig?.deviceRegisterRetryCount
                        ?: 100
                if (retryCount <= 0) {
                    retryCount = 100
                }
                var retry = ModuleManager.getService<ICacheService>(ICacheService::class.java)?.optInt("device_register_retry_count", -1)
                        ?: -1
                if (retry > 0) {
                    retryCount = retry
                }
            }
            return retryCount
        }

    fun initCache(context: Context) {
        CoreModuleIniter.initCache(context)
    }

    fun initBoost(context: Context) {
        // Catching Throwable lets the app run without the boost module; both calls happen inside
        // the same try.
        try {
            // 跳过类验证并压缩虚拟机内存
            ModuleManager.getService<IBoostService>(IBoostService::class.java)?.disableClassVerify(context)
            ModuleManager.getService<IBoostService>(IBoostService::class.java)?.shrinkVM(context)
        } catch (e: Throwable) {
            Log.w("gsdk_init", "you didn't assemble boost module")
        }
    }


    fun initQualitySoCompress(context: Context) {
        try {
            // Runs only when a compress service is registered. Preferences are backed by
            // ICacheService, which is required (!!), and monitor events are forwarded to
            // ISdkMonitorLogService if it is present.
            ModuleManager.getService<ICompressService>(ICompressService::class.java)?.let {
                val preferences: SharedPreferences? = CacheSharedPreferences("zoin—sp",
                        ModuleManager.getService<ICacheService>(ICacheService::class.java)!!)
                val monitor = object : IMonitor {
                    override fun monitorEvent(serviceName: String?, monitorLog: JSONObject?, categoryLog: JSONObject?, logExtra: JSONObject?) {
                        ModuleManager.getService<ISdkMonitorLogService>(ISdkMonitorLogService::class.java)?.monitorEvent(serviceName, monitorLog, categoryLog, logExtra)
                    }
                }
                val compressConfig = CompressConfig.Builder().preferences(preferences).monitor(monitor).build()
                it.init(context as Application, compressConfig)
                it.doSoLoad()
            }
        } catch (t: Throwable) {
            // Any failure during compress setup or library loading is logged and not rethrown.
            Log.e("gsdk_init", "something wrong when do compress init ", t)
        }
    }


    private fun updateLocationCustomHeaders(context: Context) {
        // Custom headers are updated only when a stored location exists.
        val location = LocationCommon.getLocationInfoFromSp(context)
        location?.let {
            ApplogUtils.updateCustomHeadersLocation(it)
        }
    }

    private fun isCheckApplog(context: Context): Boolean {
        // True when a non-empty event-verify host is stored in shared preferences.
        return !TextUtils.isEmpty(SpUtil.getSharedPreferences("event_send_host", context, ""))
    }


    /**************************************************applog event 上报start**************************************************/
    /**** gsdk init *****/

    fun sendLaunch(launchType: String, startTime: Long, endTime: Long, gaidInfo: GaidInfo) {
        // Builds the "launch" event with a fixed launch_type from the caller. If a put throws, the
        // event is still sent with the fields added so far.
        val obj = JSONObject()
        try {
            obj.put("launch_type", launchType)
            obj.put("growth_deepevent", "1")
            obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
            // The list holds wall-clock values. For example, start 1000 and end 1800 give "[1000,
            // 1800, 800]".
            obj.put("did_time", mutableListOf(startTime, endTime, endTime - startTime).toString())
            obj.put("gaid_info", gaidInfo.toString())
        } catch (e: JSONException) {
            Timber.e("send launch log error:${e.cause} ${e.localizedMessage}")
        }
        Timber.tag("AppLog").d("send mgame_launch event, params: %s", obj)
        ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)
                ?.sendLog("launch", obj)
    }

    /**
     * "time" runs from lastEventTime and "init_time" from initTime. Any Throwable while building
     * or sending is logged rather than thrown.
     */
    fun sendGsdkInitializationSuccess(errorCode: Int, message: String, isLocal: Boolean) {
        ModuleManager.getService<IGLogService>(IGLogService::class.java)?.d("gsdk_init",
                GLogPathData.Builder("sendGsdkInitializationSuccess")
                        .setCurrentClass(javaClass.simpleName)
                        .setCurrentMethod("sendGsdkInitializationSuccess")
                        .build()
        )
        try {
            val obj = JSONObject()
            val now = SystemClock.uptimeMillis()
            val deltaTime: Long = now - lastEventTime
            obj.put("time", deltaTime)
            obj.put("error_code", errorCode.toString())
            obj.put("error_message", message)
            var launch_type = "backend"
            // launch_type is "frontend" when pages have resumed, or when none have but isFront is
            // set; otherwise it stays "backend".
            if (startLifecycleCallback?.resumePageCount!! <= 0) {
                if (startLifecycleCallback!!.isFront) {
                    launch_type = "frontend"
                }
            } else {
                launch_type = "frontend"
            }
            obj.put("launch_type", launch_type)
            obj.put("local", if (isLocal) 1 else 0)
            obj.put("init_time", now - initTime)
            obj.put("login_id", ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.loginId)
            ModuleManager.getService<IMainInternalService>(IMainInternalService::class.java)?.sendLog("gsdk_initialization_success", obj)
        } catch (e: Throwable) {
            Timber.tag("gsdk_init").e(e, "sendGsdkInitializationSuccess error")
        }
    }


    /**
     * Holds the gaid fetch duration and flags that the launch event sends as the string from
     * toString.
     */
    data class GaidInfo(val time: Long = 0, val limited: Boolean = false, val success: Boolean = false) {
        override fun toString(): String {
            return "GaidInfo(time=$time, limited=$limited, success=$success)"
        }
    }
    /**************************************************applog event 上报end**************************************************/

    fun initTimber() {
        // A tree is planted only if none exists, so calling this again adds nothing. Debug builds
        // get ThreadAwareDebugTree, and others get ReleaseTree.
        if (Timber.treeCount == 0) {
            if (SdkCoreData.getInstance().isDebug) {
                Timber.plant(ThreadAwareDebugTree())
            } else {
                Timber.plant(ReleaseTree())
            }
        }
    }
}
