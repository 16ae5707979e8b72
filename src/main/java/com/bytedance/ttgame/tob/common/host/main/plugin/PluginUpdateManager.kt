/*
 * Prepares plugins at app start on top of the Zeus plugin framework. prepareZeus reads the config
 * and the asset plugin lists and initializes Zeus. Then, on a worker executor, it requests remote
 * plugin info, decides which plugins must be force-updated from their internal copy or from
 * remote, and fetches, installs and loads them. Zeus state callbacks arrive in
 * onPluginStateChanged, which moves packages between stage sets, falls back to installed or
 * internal versions, and posts delayed checks to a main-thread Handler that hands the work back to
 * the executor. checkLoadResult ends the flow either by completing and posting the onPrepared
 * callback once, or by setting a failed state; the current PluginUpdateState is published through
 * LiveData and can open an update dialog. Every step reports events filtered by the configured
 * report mode, and a cache under PREFS_NAME keeps a force-update flag and the host version across
 * launches.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast

import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.impl.applog.ApkChannelUtils
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.base.impl.settings.ZeusPluginConfig
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils
import com.bytedance.ttgame.tob.common.host.framework.download.DownloadException
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInfo
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInitConfig
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInterceptor
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderListener
import com.bytedance.ttgame.tob.common.host.framework.download.SimpleDownloader
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.common.host.main.PluginConstants
import com.bytedance.ttgame.tob.common.host.main.StateManager
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.volcengine.zeus.GlobalParam
import com.volcengine.zeus.Zeus
import com.volcengine.zeus.download.IDownloader
import com.volcengine.zeus.download.IZeusDownloadInterceptor
import com.volcengine.zeus.download.IZeusDownloadListener
import com.volcengine.zeus.download.PluginDownloadBean
import com.volcengine.zeus.plugin.Plugin
import com.volcengine.zeus.util.ExtraInfoUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONObject

/**
 * 主包工程，插件预加载管理类：管理插件的请求、下载、安装、加载以及强更逻辑
 */
object PluginUpdateManager {

    private const val TAG = "ZeusManager"

    /**
     * Event names passed to sendReport or reportEvent; reportEvent adds timing and config fields
     * first, and both paths then add host_type, zeus_user_type and update_mode and apply the
     * report-mode filter.
     */
    private const val EVENT_PREPARE = "prepare_zeus"
    private const val EVENT_PREPARE_RESULT = "prepare_zeus_result"
    private const val EVENT_REQUEST_PLUGIN_INFO = "prepare_zeus_request_plugin_info"
    private const val EVENT_REQUEST_PLUGIN_INFO_RESULT = "prepare_zeus_request_plugin_info_result"
    private const val EVENT_IS_FORCE_UPDATE = "prepare_zeus_is_force_update"
    private const val EVENT_IS_NEED_RESTART = "prepare_zeus_is_need_restart"
    private const val EVENT_FORCE_UPDATE_AFTER_RESTART = "prepare_zeus_with_force_update_after_restart"
    private const val EVENT_NEED_UPDATE_PLUGIN = "prepare_zeus_need_update_plugin"
    private const val EVENT_NEED_FORCE_UPDATE_PLUGIN = "prepare_zeus_need_force_update_plugin"
    private const val EVENT_FORCE_UPDATE_PLUGIN_RESULT = "prepare_zeus_force_update_plugin_result"
    private const val EVENT_DOWNLOAD_START = "prepare_zeus_download_start"
    private const val EVENT_DOWNLOAD_RESULT = "prepare_zeus_download_result"
    private const val EVENT_INSTALL_START = "prepare_zeus_install_start"
    private const val EVENT_INSTALL_RESULT = "prepare_zeus_install_result"
    private const val EVENT_LOAD_START = "prepare_zeus_load_start"
    private const val EVENT_LOAD_RESULT = "prepare_zeus_load_result"
    private const val EVENT_DEP_NOT_AVAILABLE = "prepare_zeus_dep_not_available"
    private const val EVENT_DEP_NOT_FIX = "prepare_zeus_dep_not_fix"
    private const val EVENT_UPDATE_DIALOG_SHOW = "prepare_zeus_update_dialog_show"
    /**
     * Unlike the other event names, this one and EVENT_CLICK_RESTART are public, so code outside
     * this object can pass them to reportEvent.
     */
    const val EVENT_UPDATE_DIALOG_CLOSE = "prepare_zeus_update_dialog_close"
    const val EVENT_CLICK_RESTART = "prepare_zeus_click_restart"

    /**
     * Package whose version-<n> install directory cleanBadUnionVersion may delete.
     */
    private const val UNION_PLUGIN_PKG = "jaldalix.plugin.union"
    /**
     * A package that need not be in the asset lists: initZeus still sets its signature, both load
     * helpers load it first when Zeus knows it, and an install-start callback appends it to
     * pluginPkgNames so the loaded checks then wait for it too.
     */
    private const val DEBUG_PLUGIN_PKG = "jaldalix.plugin.debug"

    // 插件签名证书
    private const val UNION_SIGNATURE = "MIIDYTCCAkmgAwIBAgIESHTxpjANBgkqhkiG9w0BAQsFADBgMQ4wDAYDVQQGEwV1bmlvbjEOMAwGA1UECBMFdW5pb24xDjAMBgNVBAcTBXVuaW9uMQ4wDAYDVQQKEwV1bmlvbjEOMAwGA1UECxMFdW5pb24xDjAMBgNVBAMTBXVuaW9uMCAXDTIwMDUxMTEwNDcxM1oYDzIwNTgwOTA5MTA0NzEzWjBgMQ4wDAYDVQQGEwV1bmlvbjEOMAwGA1UECBMFdW5pb24xDjAMBgNVBAcTBXVuaW9uMQ4wDAYDVQQKEwV1bmlvbjEOMAwGA1UECxMFdW5pb24xDjAMBgNVBAMTBXVuaW9uMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2Sf6mz43R1wUe/dbzyrDglKyYPkgfk9b0rvxKoxu5n4P4t8bisJ3j39XLhIaboacwMMbJ/MS91FjZUCpElJuaBioCStZGvXs8MdJAuIP3TfbJ94XW8cw8eH6LcmEHQXSHYRvQ70y4QXZktHg1YRwRKlQ1hTZ7neUsbeJRONHqYWLW1GddDXw1KcvbPyvUZTrYWhNVE56m/vis+f5ZgqkeacmoPdrn4xH6sdw4o31jF9ch9f+SfScr17rkRzfGkC5QkrGyApsi2nxWOikOY89NZN/N82RWEKGuw8UKUdyyANKKSwhUS9e1NHwdKjAdAhE/h3hqpjAAZujtxKc2Ys0yQIDAQABoyEwHzAdBgNVHQ4EFgQUNVmaHEewLM/uA8DFQZXj/LWIrNswDQYJKoZIhvcNAQELBQADggEBADsWyf2UUPUYPWdGPqFgzwVCvtgm/EfCtMIIuX4yXYljqa0lqlfl9NQ5QeO9vltbOYO5wgcKrJLLz7fOwvLy0ThwRFSzXXhONqdtya6xNkV5iB+UzLUKl7bAvWSd/l/oST0+uCXu52YIGWcUQhIp2kkJFtezSpBZPhoDCObzcwycQz16dLwMpH1eEugH5QpVQNPvJjHBnleJzmsieJroi2KP2Qt5bLQLZFf5QNKvNKKq5ZlJRSCxxx6SM7ots4yCSizoPEYBXifZ7HUG+bigiT9nb0NJnAP/E9JGayWjf8ntRXVrVsfY80Gai+R1c0CwGJRsXKFAsXBtqWgkIYgM1d4="

    // 插件状态回调中的状态值
    private const val STATE_FETCH_SUCCESS = 0
    /**
     * These values and STATE_FETCH_SUCCESS are the state argument of onPluginStateChanged and
     * onPluginStateChangedWithoutProgress; buildStateMessage turns each into log text, and any
     * value outside 0 to 12 falls to its else branch.
     */
    private const val STATE_DOWNLOAD_START = 1
    private const val STATE_DOWNLOAD_PROGRESS = 2
    private const val STATE_DOWNLOAD_SUCCESS = 3
    private const val STATE_DOWNLOAD_FAIL = 4
    private const val STATE_INSTALL_START = 5
    private const val STATE_INSTALL_SUCCESS = 6
    private const val STATE_INSTALL_FAIL = 7
    private const val STATE_LOAD_START = 8
    private const val STATE_LOAD_SUCCESS = 9
    private const val STATE_LOAD_FAIL = 10
    private const val STATE_FETCH_START = 11
    private const val STATE_FETCH_FAIL = 12

    // 阻塞式强更
    private const val MODE_DEFAULT = 1
    // 异步强更，已安装的插件需要强更时提示重启
    private const val MODE_ACTIVE = 2
    // 不做强更
    private const val MODE_DISABLED = 3

    /**
     * How uiHandler handles each message: the timeout message runs checkLoadTimeout, the force
     * check runs checkLoadResult with retries, and the load check runs checkLoadResult(false),
     * which never retries loads.
     */
    private const val MSG_TIMEOUT_CHECK = 1
    private const val MSG_FORCE_CHECK = 2
    private const val MSG_LOAD_CHECK = 3

    /**
     * Each updateProgressState call re-arms the timeout message this far ahead, so
     * checkLoadTimeout runs only after 10 s with no progress update.
     */
    private const val UPDATE_TIMEOUT_MS = 10000L
    /**
     * Delay of the check that scheduleDelayedMessage posts after fetch, download, install and load
     * failures.
     */
    private const val RETRY_DELAY_MS = 2000L

    // checkDependencies 的结果
    private const val STATUS_OK = 0
    private const val STATUS_FALLBACK = 1
    private const val STATUS_WAIT = 2

    // 插件回退原因：0 未回退，1 强更回退，2 依赖回退
    private const val LEVEL_NONE = 0
    private const val LEVEL_ONE = 1
    private const val LEVEL_TWO = 2

    // 上报中的 p_update_type
    private const val PLUGIN_UPDATE_NONE = 0
    /**
     * getPluginState picks one of these per package, in this priority: internal force, then remote
     * force, then any remote info, then none.
     */
    private const val PLUGIN_UPDATE_INTERNAL_FORCE = 1
    private const val PLUGIN_UPDATE_REMOTE_FORCE = 2
    private const val PLUGIN_UPDATE_REMOTE_HOT = 3

    // customMsg 中的 update_type
    private const val UPDATE_TYPE_HOST_FORCE = 1
    /**
     * isJson uses this as the default when update_type is missing, so only an explicit update_type
     * of 1 can mark a plugin for force update.
     */
    private const val UPDATE_TYPE_DEFAULT = 2

    // 上报通道
    private const val CHANNEL_SEND = 0
    /**
     * reportChannel maps an event to one of these; sendReport sends CHANNEL_SEND events at once
     * and passes the other two to cacheAppLogData with a true or false flag.
     */
    private const val CHANNEL_CACHE_TRUE = 1
    private const val CHANNEL_CACHE_FALSE = 2

    // 技术打点上报模式
    private const val REPORT_MODE_WHITELIST = 2
    /**
     * Any techReportMode other than these two sends every event; 2 limits sending to
     * reportWhitelist, and 3 makes sendReport drop everything.
     */
    private const val REPORT_MODE_DISABLED = 3

    /**
     * Cache file holding two values across launches: the force-update flag written by
     * setWithForceUpdate and the host version written in onAllPluginsLoaded.
     */
    private const val PREFS_NAME = "osdk_zeus_sp"
    private const val KEY_WITH_FORCE_UPDATE = "with_force_update"
    /**
     * Read by calcZeusUserType and isFirstUpgradeFromBadVersion; written only after a successful
     * prepare on a packed build.
     */
    private const val KEY_LAST_HOST_VERSION = "last_host_vesion"

    /**
     * Read from a remote customMsg JSON in isJson, while KEY_HOST_TYPE below holds the same text
     * and is used as a custom-tag key.
     */
    private const val KEY_HOST_TYPE_JSON = "host_type"
    private const val KEY_UPDATE_TYPE = "update_type"
    private const val KEY_OSDK_TYPE = "osdk_type"
    private const val KEY_OSDK_PKG_TYPE = "osdk_pkg_type"
    private const val KEY_HOST_TYPE = "host_type"
    private const val KEY_IS_CLOUD_GAME = "is_cloud_game"
    private const val KEY_ZEUS_USER_TYPE = "zeus_user_type"
    /**
     * Added to a package's tags only when its installed version is above 0.
     */
    private const val KEY_INSTALLED_VERSION_CODE = "installed_versioncode"
    private const val KEY_SCREEN_ORIENTATION = "screen_orientation"
    private const val KEY_IS_TOB = "is_tob"

    // 是否已开始预加载
    private var prepared = false
    // Prepare start time (ms)
    private var prepareStartTime: Long = 0L
    // Callback when everything is ready
    private lateinit var onPrepared: () -> Unit
    // Flag for completion
    private val finishedFlag = AtomicBoolean(false)
    // 是否发生过回退
    private var hasFallback = false
    // Used to report event timeout for max once
    private var timeoutReported = false
    // Global param init flag
    private var globalParamInitialized = false
    // Sdk init time (ms)
    private var sdkInitTime: Long = 0L

    // 宿主 assets 中配置的插件包名
    val pluginPkgNames: MutableList<String> = ArrayList()
    // 每个插件已尝试加载的次数
    private val loadAttemptCounts = HashMap<String, Int>()
    // 当前插件回退的状态
    private val fallbackLevels = HashMap<String, Int>()
    // 已上报过的依赖版本不满足的插件，只上报一次
    private val warnedDependencies = LinkedHashSet<String>()
    /**
     * Event names allowed in whitelist report mode, split on the pipe character from the config.
     * For example, a whitelist of prepare_zeus|prepare_zeus_result lets just those two events
     * through sendReport.
     */
    private val reportWhitelist = ArrayList<String>()

    /**
     * Set by getRealUpdateMode: 1 force-updates before loading, 2 loads installed plugins first
     * and asks for a restart when an installed one needs a force update, 3 skips force analysis
     * and dependency checks. It is public and mutable, and sendReport and the monitor report its
     * current value.
     */
    @JvmField
    var updateMode = MODE_DEFAULT
    /**
     * Percentage shown in the downloading state. Plain steps raise it by 1 up to 95; only a
     * directly reported percent or a computed tick percent can take it higher.
     */
    private var updateProgress = 0
    /**
     * Number of 100 percent download reports seen while remote force updates exist; it is divided
     * by remoteForceUpdateMap.size to get the percent shown.
     */
    private var progressTicks = 0

    // Host type
    private var hostType = HostType.Unknow
    /**
     * 0, 1 or 2 from calcZeusUserType. A value of 1 means the cached host version equals the
     * current one, and in mode 2 that suppresses the force-update reports.
     */
    private var zeusUserType = 0

    // osdk_type：osdk 包的类型标识
    private val osdkType: String by lazy { OsdkTypeGetter.instance() ?: "" }
    // osdk_pkg_type:所有模块 aar 的类型标识
    private val osdkPkgType: Int by lazy(OsdkPkgTypeGetter.instance)
    // screen_orientation：屏幕方向
    private val screenOrientation: String by lazy(ScreenOrientationGetter.instance)

    // Disable dialog
    var disableUpdateDialog = false

    /**
     * Every remote plugin info with error code 0, keyed by package and filled by parseRemoteData.
     * A package that is here but in neither force map is reported as a remote hot update.
     */
    private val remotePluginInfos = LinkedHashMap<String, PluginInfo>()
    /**
     * Plugins whose bundled internal version satisfies a force update or a dependency;
     * handleBlockForceUpdate sets each one's version as the allowed install version and installs
     * it from the internal copy.
     */
    private val internalForceUpdateMap = LinkedHashMap<String, PluginInfo>()
    /**
     * Plugins that must come from remote for a force update or a dependency. A value can be the
     * dependency requirement itself, so its versionCode is then the minimum needed and not the
     * remote version.
     */
    private val remoteForceUpdateMap = LinkedHashMap<String, PluginInfo>()
    /**
     * Dependencies that no internal or remote version can satisfy; checkDependencies skips them
     * instead of waiting.
     */
    private val unresolvedDependencyMap = LinkedHashMap<String, PluginInfo>()

    /**
     * Stage sets recording where each package is waiting; in this object they are read only to
     * print the diagnostics in checkLoadTimeout and checkLoadResult.
     */
    private val toFetchSet = LinkedHashSet<String>()
    private val toDownloadSet = LinkedHashSet<String>()
    private val toInstallSet = LinkedHashSet<String>()
    private val toLoadSet = LinkedHashSet<String>()

    /**
     * Packages whose fetch succeeded. A later fetch failure for them no longer counts in
     * isForceUpdateAllowedForDep, and FETCH_START callbacks for them stop moving the progress.
     */
    private val downloadedSet = LinkedHashSet<String>()
    /**
     * Failure sets read by isForceUpdateAllowedForDep. Download, install and load success each
     * remove the package from their own set, while nothing removes a package from fetchFailedSet.
     */
    private val fetchFailedSet = LinkedHashSet<String>()
    private val downloadFailedSet = LinkedHashSet<String>()
    private val installFailedSet = LinkedHashSet<String>()
    private val loadFailedSet = LinkedHashSet<String>()

    /**
     * Start times per package for the cost_time field; when no start was recorded, the cost is
     * reported as 0.
     */
    private val downloadStartTimes = LinkedHashMap<String, Long>()
    private val installStartTimes = LinkedHashMap<String, Long>()
    private val loadStartTimes = LinkedHashMap<String, Long>()

    // Update state
    private var updateState = PluginUpdateState.createIdle()
    /**
     * Starts with the initial idle state. Every change that setUpdateState accepts is posted
     * again, so observers receive it on the main thread even when the change comes from the
     * worker.
     */
    private val updateStateLiveData = MutableLiveData<PluginUpdateState>().apply {
        postValue(updateState)
    }

    /**
     * Handler on main thread
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper but only hands the checks to workThread, so the check methods
        // run on the plugin executor and not on the main thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_TIMEOUT_CHECK -> workThread.submit(Runnable { checkLoadTimeout() })
                MSG_FORCE_CHECK -> workThread.submit(Runnable { checkLoadResult() })
                MSG_LOAD_CHECK -> workThread.submit(Runnable { checkLoadResult(false) })
            }
        }
    }

    // 需要缓存上报的事件
    private val cacheEventsFlagTrue = arrayOf<String>()
    private val cacheEventsFlagFalse = arrayOf<String>()

    /**
     * Weak reference to the application context, set on the first packed prepare. It is used for
     * the dialog and the debug toasts, which are skipped when the reference is null or cleared.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Executor for all prepare steps and checks. It is assigned only on the first packed
     * prepareZeus call, so anything that submits to it must run after that.
     */
    lateinit var workThread: ExecutorService

    /**
     * Reloaded on every prepareZeus call, before any report or mode decision reads it.
     */
    private lateinit var zeusPluginConfig: ZeusPluginConfig

    /**
     * 唯一入口。所有预加载流程由该方法发起
     *
     * @param context 上下文实例
     * @param onPrepared 回调，表示加载流程结束
     */
    fun prepareZeus(context: Context, onPrepared: () -> Unit) {
        // Each call resets the timing base used by cost_time_since_prepare and the completion log,
        // even when the flow below is already running.
        prepareStartTime = System.currentTimeMillis()
        // 更新初始化状态
        StateManager.changeState(StateManager.State.PREPARING)

        // The callback is replaced on each call, so a repeat call changes which callback
        // onAllPluginsLoaded later posts; finishedFlag makes that post happen at most once.
        this.onPrepared = onPrepared
        zeusPluginConfig = ZeusPluginConfig.load()

        logInfo(TAG, "[osdk_zeus]prepareZeus, config: $zeusPluginConfig")
        // 白名单模式下只上报白名单内的事件
        if (zeusPluginConfig.techReportMode == REPORT_MODE_WHITELIST) {
            // The whitelist is replaced only when the config has one. A null whitelist in
            // whitelist mode keeps the old list, which is empty on the first call and so blocks
            // every event.
            zeusPluginConfig.techReportWhitelist?.split("|")?.let { whiteEvents ->
                reportWhitelist.clear()
                reportWhitelist.addAll(whiteEvents)
            }
        }
        // 初始化插件参数
        initGlobalParam(context)

        // Unpacked builds skip Zeus entirely: onAllPluginsLoaded finishes at once, without
        // collecting versions or reporting a result, and prepared stays false.
        if (!CommonCoreData.getInstance()!!.isPacked) {
            onAllPluginsLoaded(onPrepared)
            return
        }
        // One-time setup where order matters. workThread must exist before anything is submitted
        // to it. hostType feeds getRealUpdateMode, the report fields and the tags. The package
        // list must be loaded before initZeus sets the signatures and auto-install per package.
        if (!prepared) {
            prepared = true
            contextRef = WeakReference(context.applicationContext)
            workThread = AppExecutors.getInstance().pluginLoader()
            hostType = detectHostType(context)
            updateMode = getRealUpdateMode(hostType)
            zeusUserType = calcZeusUserType()
            pluginPkgNames.addAll(loadPluginListFromAssets(context))
            logInfo(TAG, "[osdk_zeus_fu]prepareZeus, hostType: $hostType")
            sendReport(EVENT_PREPARE, JSONObject())
            // The listener is registered before initZeus and before the requests in
            // prepareFromRequest, so state callbacks caused by those calls reach it.
            registerPluginStateListener()
            initZeus(context)
            prepareFromRequest(pluginPkgNames)
        }
    }

    /**
     * Passes on a privacy agreement that arrives after prepareZeus; initZeus gave Zeus.init false
     * while privacy was not yet agreed.
     */
    fun onPrivacyAgreed() {
        Zeus.onPrivacyAgreed()
    }

    /**
     * True while the current PluginUpdateState is blocking; setUpdateState keeps a blocked state
     * until a forced change.
     */
    fun isUpdateBlocked(): Boolean {
        return updateState.isBlocked
    }

    /**
     * Only the first call records the SDK init time. Each call retries the dialog, which
     * showUpdateDialogIfNeeded refuses until this time is set, so a dialog that was wanted earlier
     * appears here.
     */
    fun onSdkInit() {
        if (sdkInitTime == 0L) {
            sdkInitTime = System.currentTimeMillis()
        }
        showUpdateDialogIfNeeded("SDK init")
    }

    fun getUpdateStateLiveData(): LiveData<PluginUpdateState> {
        return updateStateLiveData
    }

    /**
     * Shows the dialog when the state is blocked, or when remote force updates exist and not every
     * plugin is loaded yet; mode 3, the disable flag or an SDK not yet initialised suppress it.
     * For example, with one remote force update still downloading and the state not blocked, it
     * shows the dialog; once that plugin loads, it returns false.
     */
    private fun showUpdateDialogIfNeeded(from: String = ""): Boolean {
        if (updateMode == MODE_DISABLED) {
            return false
        }
        if (disableUpdateDialog) {
            return false
        }
        if (sdkInitTime == 0L) {
            return false
        }
        if (!updateState.isBlocked && (remoteForceUpdateMap.isEmpty() || isAllPluginsLoaded())) {
            logInfo(TAG, "[osdk_zeus]showUpdateDialogIfNeed on [$from], false")
            return false
        }
        contextRef?.get()?.let {
            PluginUpdateStateActivity.show(it)
        }
        reportEvent(EVENT_UPDATE_DIALOG_SHOW)
        logInfo(TAG, "[osdk_zeus]showUpdateDialogIfNeed on [$from], true")
        return true
    }

    /**
     * The compare-and-set lets the body run once per process; later calls from load callbacks or
     * checks do nothing.
     */
    private fun onAllPluginsLoaded(onPrepared: () -> Unit) {
        if (finishedFlag.compareAndSet(false, true)) {
            val cost = System.currentTimeMillis() - prepareStartTime
            logInfo(TAG, "[osdk_zeus_t]***** 所有插件已加载，耗时=${cost}ms *****")

            // On packed builds the result is reported and the host version is cached;
            // calcZeusUserType and isFirstUpgradeFromBadVersion read that version on the next
            // launch.
            if (CommonCoreData.getInstance()!!.isPacked) {
                // Versions are read from Zeus after loading; a package Zeus does not know is
                // recorded as 0.
                val pluginVersions = HashMap<String, Int>()
                for (pkg in pluginPkgNames) {
                    val plugin = Zeus.getPlugin(pkg)
                    pluginVersions[pkg] = plugin?.version ?: 0
                }
                CommonCoreData.getInstance()!!.setPluginVersions(pluginVersions)
                val event = JSONObject()
                event.put("result", "succ")
                event.put("fail_status", 0)
                event.put("fail_msg", "")
                reportEvent(EVENT_PREPARE_RESULT, event)
                reportPrepareResult("succ")

                // 记录本次宿主版本
                CachedDataUtils.putString(
                    PREFS_NAME, KEY_LAST_HOST_VERSION,
                    CommonCoreData.getInstance()!!.hostVersion!!.first
                )
            }

            // The callback is always posted to the main thread, whatever thread reached this
            // point.
            uiHandler.post {
                onPrepared()
            }
        }
    }

    /**
     * An empty package list counts as loaded; otherwise the first package that Zeus lacks or has
     * not loaded makes the result false.
     */
    private fun isAllPluginsLoaded(): Boolean {
        val pkgNames = pluginPkgNames
        if (pkgNames.isEmpty()) {
            return true
        }
        for (pkgName in pkgNames) {
            val plugin = Zeus.getPlugin(pkgName)
            if (plugin == null || !plugin.isLoaded) {
                logWarn(TAG, "[osdk_zeus_w]isAllPluginsLoaded, $pkgName is not loaded!")
                return false
            }
        }
        logInfo(TAG, "[osdk_zeus]isAllPluginsLoaded, true!")
        return true
    }

    /**
     * 注册插件状态监听
     */
    private fun registerPluginStateListener() {
        Zeus.registerPluginStateListener(PluginStateListener())
    }

    /**
     * 插件状态回调，只做上报与加载，不更新进度状态
     */
    fun onPluginStateChangedWithoutProgress(pkg: String, state: Int, msg: Any?) {
        // Variant that only reports timings and loads. On install success it calls loadPlugin
        // directly, skipping the force-update and dependency checks of tryLoadPlugin. It detects
        // completion right after each load success instead of through checkLoadResult, and it
        // touches no stage sets, progress or retry messages.
        when (state) {
            STATE_DOWNLOAD_START -> {
                downloadStartTimes[pkg] = System.currentTimeMillis()
                reportPluginEvent(EVENT_DOWNLOAD_START, pkg)
            }

            STATE_DOWNLOAD_SUCCESS -> {
                val downloadTime = downloadStartTimes[pkg]
                val costTime = if (downloadTime != null) System.currentTimeMillis() - downloadTime else 0L
                reportPluginResult(EVENT_DOWNLOAD_RESULT, pkg, costTime, "success")
            }

            STATE_DOWNLOAD_FAIL -> {
                val downloadTime = downloadStartTimes[pkg]
                val costTime = if (downloadTime != null) System.currentTimeMillis() - downloadTime else 0L
                reportPluginResult(EVENT_DOWNLOAD_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "DOWNLOAD_FAILED")
            }

            STATE_INSTALL_START -> {
                // The debug plugin is appended once, so the loaded checks also wait for it.
                if (pkg == DEBUG_PLUGIN_PKG && !pluginPkgNames.contains(pkg)) {
                    pluginPkgNames.add(pkg)
                }
                installStartTimes[pkg] = System.currentTimeMillis()
                reportPluginEvent(EVENT_INSTALL_START, pkg)
            }

            STATE_INSTALL_SUCCESS -> {
                loadPlugin(pkg)
                setPluginCustomTag(pkg, Zeus.getInstalledPluginVersion(pkg))
                val installTime = installStartTimes[pkg]
                val costTime = if (installTime != null) System.currentTimeMillis() - installTime else 0L
                reportPluginResult(EVENT_INSTALL_RESULT, pkg, costTime, "succ")
            }

            STATE_INSTALL_FAIL -> {
                val installTime = installStartTimes[pkg]
                val costTime = if (installTime != null) System.currentTimeMillis() - installTime else 0L
                reportPluginResult(EVENT_INSTALL_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "INSTALL_FAILED")
            }

            STATE_LOAD_START -> {
                loadStartTimes[pkg] = System.currentTimeMillis()
                reportPluginEvent(EVENT_LOAD_START, pkg, true)
            }

            STATE_LOAD_SUCCESS -> {
                if (isAllPluginsLoaded()) {
                    onAllPluginsLoaded(onPrepared)
                }
                val loadTime = loadStartTimes[pkg]
                val costTime = if (loadTime != null) System.currentTimeMillis() - loadTime else 0L
                reportPluginResult(EVENT_LOAD_RESULT, pkg, costTime, "succ")
            }

            STATE_LOAD_FAIL -> {
                val loadTime = loadStartTimes[pkg]
                val costTime = if (loadTime != null) System.currentTimeMillis() - loadTime else 0L
                reportPluginResult(EVENT_LOAD_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "LOAD_FAILED")
            }
        }
    }

    /**
     * 收到回调方法,统一处理
     *
     * @param pkg 插件包名
     * @param state 当前状态
     * @param msg 详情
     */
    fun onPluginStateChanged(pkg: String, state: Int, msg: Any?) {
        // Callbacks for packages Zeus does not know are dropped, fetch results included.
        val plugin = Zeus.getPlugin(pkg) ?: return
        val stateMsg = buildStateMessage(plugin, state)

        when (state) {
            // A fetch counts as successful only when msg is a PluginDownloadBean with error code
            // 0; anything else goes through the fetch-failure path.
            STATE_FETCH_SUCCESS -> {
                val bean = msg as? PluginDownloadBean
                if (bean != null && bean.mErrorCode == 0) {
                    updateProgressState(stateMsg)
                    toFetchSet.remove(pkg)
                    downloadedSet.add(pkg)
                    toDownloadSet.add(pkg)
                } else {
                    logWarn(TAG, "[osdk_zeus_w]request fail 1: $pkg, errMsg: [$msg], extraInfo: $msg")
                    updateProgressState(stateMsg, -1, true, "PluginDownloadBean.mErrCode != 0: $msg")
                    fetchFailedSet.add(pkg)
                    handleFetchFailure(pkg)
                }
            }

            STATE_DOWNLOAD_START -> {
                downloadStartTimes[pkg] = System.currentTimeMillis()
                updateProgressState(stateMsg)
                reportPluginEvent(EVENT_DOWNLOAD_START, pkg)
            }

            STATE_DOWNLOAD_PROGRESS -> {
                // Zeus sends progress as a fraction: 0.42 becomes 42, and a message that is not a
                // Float becomes 0. With persistentFlow, updateProgressState uses this value
                // directly when there is exactly one remote force update.
                val progress = (msg as? Float)?.let { (it * 100).toInt() } ?: 0
                updateProgressState(stateMsg, progress, false, null, true)
            }

            STATE_DOWNLOAD_SUCCESS -> {
                // Reporting 100 with persistentFlow counts one finished download in progressTicks.
                updateProgressState(stateMsg, 100, false, null, true)
                downloadFailedSet.remove(pkg)
                toDownloadSet.remove(pkg)
                toInstallSet.add(pkg)
                val downloadTime = downloadStartTimes[pkg]
                val costTime = if (downloadTime != null) System.currentTimeMillis() - downloadTime else 0L
                reportPluginResult(EVENT_DOWNLOAD_RESULT, pkg, costTime, "success")
            }

            STATE_DOWNLOAD_FAIL -> {
                updateProgressState(stateMsg, -1, true, msg, true)
                downloadFailedSet.add(pkg)
                // With fallback allowed, a package not yet installed gets its allowed install
                // version set to -1 and is installed from the internal copy, while an installed
                // one is loaded as it is. Unlike an install failure, this repeats on every
                // download failure.
                if (isAllowFallbackConfig()) {
                    if (!Zeus.isPluginInstalled(pkg)) {
                        logWarn(
                            TAG,
                            "[osdk_zeus_w]download failed $pkg, allow fallback, set allow version to -1, try to install internal plugin"
                        )
                        Zeus.setAllowInstallVersion(pkg, -1)
                        Zeus.installInternalPlugin(pkg)
                    } else {
                        tryLoadPlugin(pkg, "download_failed")
                    }
                }
                // A force check 2 s later runs checkLoadResult, which may declare failure or retry
                // loads.
                scheduleDelayedMessage(RETRY_DELAY_MS)
                val downloadTime = downloadStartTimes[pkg]
                val costTime = if (downloadTime != null) System.currentTimeMillis() - downloadTime else 0L
                reportPluginResult(EVENT_DOWNLOAD_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "DOWNLOAD_FAILED")
            }

            STATE_INSTALL_START -> {
                installStartTimes[pkg] = System.currentTimeMillis()
                if (pkg == DEBUG_PLUGIN_PKG) {
                    if (!pluginPkgNames.contains(pkg)) {
                        pluginPkgNames.add(pkg)
                    }
                }
                updateProgressState(stateMsg)
                reportPluginEvent(EVENT_INSTALL_START, pkg)
            }

            // Install success moves the package to the load stage and tries to load it;
            // tryLoadPlugin may still hold it back for a force target or for dependencies.
            STATE_INSTALL_SUCCESS -> {
                updateProgressState(stateMsg)
                installFailedSet.remove(pkg)
                toInstallSet.remove(pkg)
                toLoadSet.add(pkg)
                tryLoadPlugin(pkg, "install_succ")
                // Tags are refreshed with the newly installed version.
                setPluginCustomTag(pkg, Zeus.getInstalledPluginVersion(pkg))
                val installTime = installStartTimes[pkg]
                val costTime = if (installTime != null) System.currentTimeMillis() - installTime else 0L
                reportPluginResult(EVENT_INSTALL_RESULT, pkg, costTime, "succ")
            }

            STATE_INSTALL_FAIL -> {
                updateProgressState(stateMsg, -1, true, msg)
                // Remembering the first failure keeps the internal fallback install from starting
                // again on repeated install failures.
                val firstFail = !installFailedSet.contains(pkg)
                installFailedSet.add(pkg)
                if (isAllowFallbackConfig()) {
                    if (!Zeus.isPluginInstalled(pkg)) {
                        if (firstFail) {
                            logWarn(
                                TAG,
                                "[osdk_zeus_w]install failed $pkg, allow fallback, set allow version to -1, try to install internal plugin"
                            )
                            Zeus.setAllowInstallVersion(pkg, -1)
                            Zeus.installInternalPlugin(pkg)
                        }
                    } else {
                        tryLoadPlugin(pkg, "install_failed")
                    }
                }
                scheduleDelayedMessage(RETRY_DELAY_MS)
                val installTime = installStartTimes[pkg]
                val costTime = if (installTime != null) System.currentTimeMillis() - installTime else 0L
                reportPluginResult(EVENT_INSTALL_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "INSTALL_FAILED")
            }

            STATE_LOAD_START -> {
                loadStartTimes[pkg] = System.currentTimeMillis()
                updateProgressState(stateMsg)
                reportPluginEvent(EVENT_LOAD_START, pkg, true)
            }

            STATE_LOAD_SUCCESS -> {
                updateProgressState(stateMsg)
                loadFailedSet.remove(pkg)
                toLoadSet.remove(pkg)
                // An immediate force check runs checkLoadResult, which completes the flow once
                // every package is loaded and otherwise retries the rest.
                scheduleDelayedMessage()
                val loadTime = loadStartTimes[pkg]
                val costTime = if (loadTime != null) System.currentTimeMillis() - loadTime else 0L
                reportPluginResult(EVENT_LOAD_RESULT, pkg, costTime, "succ")
                reportForceUpdatePlugins(pkg)
            }

            STATE_LOAD_FAIL -> {
                updateProgressState(stateMsg, -1, true, msg)
                val firstFail = !loadFailedSet.contains(pkg)
                loadFailedSet.add(pkg)
                // The first load failure with fallback allowed gets one direct reload and a force
                // check. Later failures only schedule a load check, which does not retry.
                if (isAllowFallbackConfig() && firstFail) {
                    loadPlugin(pkg)
                    scheduleDelayedMessage(RETRY_DELAY_MS)
                } else {
                    scheduleDelayedMessage(RETRY_DELAY_MS, false)
                }
                val loadTime = loadStartTimes[pkg]
                val costTime = if (loadTime != null) System.currentTimeMillis() - loadTime else 0L
                reportPluginResult(EVENT_LOAD_RESULT, pkg, costTime, "fail", -1, msg.toString())
                reportInstallFailure(pkg, "LOAD_FAILED")
            }

            STATE_FETCH_START -> {
                // After a successful fetch, repeated fetch starts no longer move the progress.
                if (!downloadedSet.contains(pkg)) {
                    updateProgressState(stateMsg)
                }
            }

            STATE_FETCH_FAIL -> {
                logWarn(TAG, "[osdk_zeus_w]request fail 2: $pkg, errMsg: '$msg'")
                // A null or non-String message counts as a real failure.
                val errMsg = msg as? String
                // 请求间隔过短导致的失败不按请求失败处理
                if (errMsg == null || !errMsg.contains("Short interval")) {
                    updateProgressState(stateMsg, -1, true, msg)
                    fetchFailedSet.add(pkg)
                    handleFetchFailure(pkg)
                }
            }

            else -> {
                logWarn(TAG, "[osdk_zeus]$stateMsg")
            }
        }
    }

    /**
     * Checks in this order: the cloud_game channel comes before omnichannel, which comes before
     * the union mode. Union mode 0 or 1 needs a non-empty plugins-union.json, and mode 2 needs a
     * non-empty plugins-cps.json; for example, mode 2 without that asset gives Else.
     */
    private fun detectHostType(context: Context): HostType {
        if (ApkChannelUtils.getChannel() == "cloud_game") {
            return HostType.CloudGame
        }
        if (ServiceManager.getService(ICoreDataService::class.java)!!.isOmnichannel) {
            return HostType.DataLink
        }
        when (CommonCoreData.getInstance()!!.unionMode) {
            0, 1 -> {
                val json = readAssetText(context, "plugins-union.json")
                if (!json.isNullOrEmpty()) {
                    return HostType.Union
                }
            }
            2 -> {
                val json = readAssetText(context, "plugins-cps.json")
                if (!json.isNullOrEmpty()) {
                    return HostType.Cps
                }
            }
        }
        return HostType.Else
    }

    /**
     * Runs 10 s after the last progress update. It never changes the state: it only logs the stage
     * sets and, once per process, reports a timeout result with fail_status -3.
     */
    fun checkLoadTimeout() {
        if (updateState.isCompleted || updateState.isBlocked) return
        val unloadPkgNames = getUnloadPkgNameList()
        if (unloadPkgNames.isEmpty()) return
        logWarn(
            TAG,
            "[osdk_zeus_w]***** 插件加载未完成，以下插件未加载！*****\n" +
                    "unload: $unloadPkgNames\n" +
                    "to fetch: $toFetchSet\n" +
                    "to download: $toDownloadSet\n" +
                    "to install: $toInstallSet\n" +
                    "to load: $toLoadSet"
        )
        if (!timeoutReported) {
            timeoutReported = true
            // 超时只上报一次
            val timeoutMsg = "timeout, unload: $unloadPkgNames"
            val event = JSONObject()
            event.put("result", "timeout")
            event.put("fail_status", -3)
            event.put("fail_msg", timeoutMsg)
            reportEvent(EVENT_PREPARE_RESULT, event)
            reportPrepareResult("timeout", -3, timeoutMsg)
        }
    }

    /**
     * Ends the flow when nothing is left to load: it cancels the timeout, marks the state
     * completed, clears the force-update flag in mode 1 and runs onAllPluginsLoaded. A completed
     * or blocked state makes it a no-op, so this ending happens at most once.
     */
    fun checkLoadResult(retry: Boolean = true) {
        if (updateState.isCompleted || updateState.isBlocked) return
        val unloadPkgNames = getUnloadPkgNameList()
        if (unloadPkgNames.isEmpty()) {
            uiHandler.removeMessages(MSG_TIMEOUT_CHECK)
            setUpdateState(PluginUpdateState.createCompleted(), false)
            if (updateMode == MODE_DEFAULT) {
                setWithForceUpdate(false)
            }
            onAllPluginsLoaded(onPrepared)
            return
        }
        // Without fallback in mode 1, tryLoadPlugin keeps waiting for any force target. So once
        // every unloaded package has failed at some stage, the state becomes failed and the result
        // is reported with fail_status -1; if even one package is still in progress, it keeps
        // waiting.
        if (updateMode == MODE_DEFAULT && !isAllowFallbackConfig()) {
            // 未加载的插件全部已失败，不再等待
            if (unloadPkgNames.all { isForceUpdateAllowedForDep(it) }) {
                logError(
                    TAG,
                    "[osdk_zeus_e]***** 插件加载失败，以下插件未加载！*****\n" +
                            "unload: $unloadPkgNames\n" +
                            "to fetch: $toFetchSet\n" +
                            "to download: $toDownloadSet\n" +
                            "to install: $toInstallSet\n" +
                            "to load: $toLoadSet"
                )
                val failMsg = "fail, unload: $unloadPkgNames"
                setUpdateState(PluginUpdateState.createFailed(zeusPluginConfig.dialogContentFailed), true)
                uiHandler.removeMessages(MSG_TIMEOUT_CHECK)
                val event = JSONObject()
                event.put("result", "fail")
                event.put("fail_status", -1)
                event.put("fail_msg", failMsg)
                reportEvent(EVENT_PREPARE_RESULT, event)
                reportPrepareResult("fail", -1, failMsg)
                return
            }
        }

        // Otherwise each unloaded package gets another tryLoadPlugin, and loadPlugin limits that
        // to 5 real attempts per package.
        if (retry) {
            for (unloadPkgName in unloadPkgNames) {
                tryLoadPlugin(unloadPkgName, "check_result")
            }
        }
    }

    /**
     * Shared by both fetch-failure paths. With fallback allowed, it installs the internal copy
     * after setting the allowed version to -1, or loads the installed one; in every case it then
     * schedules a force check in 2 s.
     */
    private fun handleFetchFailure(pkgName: String) {
        if (isAllowFallbackConfig()) {
            if (!Zeus.isPluginInstalled(pkgName)) {
                logWarn(
                    TAG,
                    "[osdk_zeus_w]fetch failed $pkgName, allow fallback, set allow version to -1, try to install internal plugin"
                )
                Zeus.setAllowInstallVersion(pkgName, -1)
                Zeus.installInternalPlugin(pkgName)
            } else {
                tryLoadPlugin(pkgName, "fetch_failed")
            }
        }
        scheduleDelayedMessage(RETRY_DELAY_MS)
    }

    /**
     * Used only for logs and as stageDesc. The package name comes from the Zeus plugin, and for
     * the install-success and load states so does its current version.
     */
    private fun buildStateMessage(plugin: Plugin, state: Int): String {
        return when (state) {
            STATE_FETCH_SUCCESS -> "请求成功 ${plugin.mPkgName}"
            STATE_DOWNLOAD_START -> "开始下载 ${plugin.mPkgName}"
            STATE_DOWNLOAD_PROGRESS -> "下载中 ${plugin.mPkgName}"
            STATE_DOWNLOAD_SUCCESS -> "下载成功 ${plugin.mPkgName}"
            STATE_DOWNLOAD_FAIL -> "下载失败 ${plugin.mPkgName}"
            STATE_INSTALL_START -> "开始安装 ${plugin.mPkgName}"
            STATE_INSTALL_SUCCESS -> "安装成功 ${plugin.mPkgName}:${plugin.version}"
            STATE_INSTALL_FAIL -> "安装失败 ${plugin.mPkgName}"
            STATE_LOAD_START -> "开始加载 ${plugin.mPkgName}:${plugin.version}"
            STATE_LOAD_SUCCESS -> "加载成功 ${plugin.mPkgName}:${plugin.version}"
            STATE_LOAD_FAIL -> "加载失败 ${plugin.mPkgName}:${plugin.version}"
            STATE_FETCH_START -> "开始请求 ${plugin.mPkgName}"
            STATE_FETCH_FAIL -> "请求失败 ${plugin.mPkgName}"
            else -> "[U] ${plugin.mPkgName}:${plugin.version}"
        }
    }

    /**
     * Runs once per process even across calls, so the downloader provider keeps the context of the
     * first call.
     */
    private fun initGlobalParam(context: Context) {
        if (globalParamInitialized) {
            return
        }
        globalParamInitialized = true
        GlobalParam.getInstance()!!.setDebug(isDebugMode())
        GlobalParam.getInstance()!!.setLogger(ZeusLoggerAdapter())
        GlobalParam.getInstance()!!.setDownloaderProvider { createDownloader(context) }
    }

    /**
     * Adapts Zeus download requests to SimpleDownloader; every download Zeus starts through this
     * provider goes through startDownload.
     */
    private fun createDownloader(context: Context): IDownloader {
        return IDownloader { downloadContext, url, downloadId, useHttps, md5, retryCount, extra, backupUrls, listener, interceptor ->
            startDownload(
                context, downloadContext, url, downloadId, useHttps, md5, retryCount, extra,
                backupUrls, listener, interceptor
            )
        }
    }

    /**
     * Bridges the two listener and interceptor types. It replaces a null url, md5 or id with an
     * empty string and null backup URLs with an empty list, and falls back to the captured
     * context. Errors while building or starting are logged and not rethrown, and this method then
     * sends no callback to the Zeus listener.
     */
    private fun startDownload(
        context: Context, downloadContext: Context?, url: String?, downloadId: String?,
        useHttps: Boolean, md5: String?, retryCount: Int, extra: String?, backupUrls: List<String>?,
        listener: IZeusDownloadListener?, interceptor: IZeusDownloadInterceptor?
    ) {
        val downloadListener = object : DownloaderListener {
            override fun onStart(info: DownloaderInfo) {
                listener?.onStart()
            }

            override fun onProgress(info: DownloaderInfo) {
                listener?.onProgress(info.curBytes, info.totalBytes)
            }

            override fun onSuccess(info: DownloaderInfo) {
                listener?.onSuccess(info.filePath, info.fileName, info.downloadTime)
            }

            override fun onFailed(info: DownloaderInfo, exception: DownloadException) {
                listener?.onFailed(exception, exception.errorCode, exception.errorMessage)
            }
        }

        // shouldIntercept is false when Zeus passed no interceptor.
        val downloadInterceptor = object : DownloaderInterceptor {
            override fun shouldIntercept(): Boolean {
                return interceptor?.intercept() ?: false
            }
        }

        try {
            val request = DownloaderInitConfig.DownloaderInitConfigBuilder(
                downloadContext ?: context,
                url ?: "",
                md5 ?: "",
                downloadId ?: ""
            )
                .setRetryCount(retryCount)
                .addBackUrls(backupUrls ?: emptyList())
                .setDownloaderListener(downloadListener)
                .setDownloaderInterceptor(downloadInterceptor)
                .build()

            SimpleDownloader.start(request)
        } catch (e: Throwable) {
            logWarn(TAG, "[osdk_zeus_w]start download error!", e)
        }
    }

    /**
     * Must run after the package list is loaded. In modes 1 and 2 automatic internal installs are
     * turned off, so internal copies are installed only by the explicit installInternalPlugin
     * calls in the force-update and fallback paths.
     */
    private fun initZeus(context: Context) {
        val pluginPkgNames = pluginPkgNames
        // 强更模式下不自动安装内置插件
        if (!isCloudOrLocalMode()) {
            for (pkg in pluginPkgNames) {
                GlobalParam.getInstance()!!.setAutoInstallInternal(pkg, false)
            }
        }

        // Every listed package and the debug package get the same signature value.
        for (pkg in pluginPkgNames) {
            GlobalParam.getInstance()!!.setSignature(pkg, UNION_SIGNATURE)
        }

        if (!pluginPkgNames.contains(DEBUG_PLUGIN_PKG)) {
            GlobalParam.getInstance()!!.setSignature(DEBUG_PLUGIN_PKG, UNION_SIGNATURE)
        }
        // Zeus.init gets false while the omnichannel tip is pending or privacy is not agreed, and
        // true otherwise; onPrivacyAgreed passes on a later agreement.
        if (CommonCoreData.getInstance()!!.shouldShowOmnichannelTip() || !isPrivacyAgreed()) {
            Zeus.init(context.applicationContext as Application, false)
        } else {
            Zeus.init(context.applicationContext as Application, true)
        }
    }

    private fun isPrivacyAgreed(): Boolean {
        return CommonCoreData.getInstance()!!.isPrivacyAgreed
    }

    /**
     * True for mode 3 and for any value other than 1 and 2.
     */
    private fun isCloudOrLocalMode(): Boolean {
        return updateMode != MODE_DEFAULT && updateMode != MODE_ACTIVE
    }

    /**
     * 从有问题的宿主版本升级时，删除与内置版本相同的 union 插件安装目录
     */
    private fun cleanBadUnionVersion() {
        // Acts only when isFirstUpgradeFromBadVersion holds and Zeus knows the package with a
        // non-empty internal path and a positive internal version. For example, an internal
        // version code of 120 deletes filesDir/zeus_p/<union package>/version-120 if that
        // directory exists.
        if (isFirstUpgradeFromBadVersion) {
            val plugin = Zeus.getPlugin(UNION_PLUGIN_PKG, false)
            val i = if (plugin != null && !plugin.internalPath.isNullOrEmpty()) {
                plugin.internalVersionCode
            } else {
                -1
            }
            if (i > 0) {
                val unionPath = File(
                    Zeus.getAppApplication().filesDir,
                    "zeus_p/$UNION_PLUGIN_PKG/version-$i"
                )
                if (unionPath.exists()) {
                    val deleteResult = deleteRecursively(unionPath)
                    logWarn(
                        TAG,
                        "[osdk_zeus_w]checkFixModifyResBug, the same version($i) of union has been installed on a bad version of host, uninstall it by delete $unionPath, result: $deleteResult"
                    )
                }
            }
        }
    }

    // 是否从有问题的宿主版本升级过来
    private val isFirstUpgradeFromBadVersion: Boolean
        get() {
            val lastHostVersion = CachedDataUtils.getString(PREFS_NAME, KEY_LAST_HOST_VERSION, "")

            if (!lastHostVersion.isNullOrEmpty() &&
                (compareHostVersion(lastHostVersion, "2.1.6.3") < 0 || lastHostVersion == "2.1.7.0" || lastHostVersion == "2.1.7.1")
            ) {
                logWarn(TAG, "[osdk_zeus_w]isFirstUpgradeFromBadVersion: $lastHostVersion")
                return true
            }
            return false
        }

    private fun compareHostVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    /**
     * Deletes the children first because File.delete removes only empty directories; only the
     * result for the top file is returned.
     */
    private fun deleteRecursively(file: File): Boolean {
        if (!file.exists()) return true
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
        }
        return file.delete()
    }

    /**
     * Every mode runs its whole flow on workThread. Mode 2 loads first and decides later, mode 3
     * skips force analysis, and mode 1 and any other value use the blocking flow.
     */
    private fun prepareFromRequest(pluginPkgNames: List<String>) {
        val pkgNameList = pluginPkgNames
        when (updateMode) {
            MODE_ACTIVE -> workThread.submit(Runnable { prepareFromPushDirAndRequestAsync(pkgNameList) })
            MODE_DISABLED -> workThread.submit(Runnable { prepareFromDownloadDirAndRequest(pkgNameList) })
            else -> workThread.submit(Runnable { prepareFromPushDirAndRequest(pkgNameList) })
        }
    }

    /**
     * Mode 3 flow: no force analysis and no state change from this method. It installs what Zeus
     * finds in its download dir, fetches every package, and loads the installed ones without force
     * or dependency checks.
     */
    private fun prepareFromDownloadDirAndRequest(pluginPkgNames: List<String>) {
        cleanBadUnionVersion()
        setPluginCustomTags(pluginPkgNames)
        Zeus.installFromDownloadDir()
        for (pkg in pluginPkgNames) {
            Zeus.fetchPlugin(pkg)
        }
        loadInstalledPlugins()
    }

    /**
     * Mode 2 flow: installed plugins are loaded before the request, while both force maps are
     * still empty, so tryLoadPlugin holds nothing back for force targets; the request result then
     * decides whether a restart is needed.
     */
    private fun prepareFromPushDirAndRequestAsync(pluginPkgNames: List<String>) {
        cleanBadUnionVersion()
        loadAllPlugins()
        setPluginCustomTags(pluginPkgNames)
        Zeus.installFromPushDir()
        // forceModify makes this downloading state replace any earlier state when the request
        // starts.
        setUpdateState(PluginUpdateState.createDownloading(0), false, null, true)
        logInfo(TAG, "[osdk_zeus]prepare, requestPluginInfo $pluginPkgNames")
        sendReport(EVENT_REQUEST_PLUGIN_INFO)
        val reqTime = System.currentTimeMillis()
        val requestTimeout = zeusPluginConfig.requestTimeoutMillis
        // The callback resubmits the handling to workThread, so the result is handled on the same
        // executor as the other steps, whether it is a timeout or a response.
        Zeus.requestPluginInfo(pluginPkgNames, object : TimeoutRequestCallback(requestTimeout) {
            override fun onFinished(isTimeout: Boolean, pluginBeans: List<PluginDownloadBean>?) {
                workThread.submit(Runnable { handleAsyncRequestResult(isTimeout, reqTime, pluginBeans) })
            }
        })
    }

    /**
     * Mode 1 flow: nothing is loaded until handleRequestResult has analysed the request result.
     */
    private fun prepareFromPushDirAndRequest(pluginPkgNames: List<String>) {
        cleanBadUnionVersion()
        setPluginCustomTags(pluginPkgNames)
        Zeus.installFromPushDir()
        setUpdateState(PluginUpdateState.createDownloading(0), false, null, true)
        logInfo(TAG, "[osdk_zeus]prepare, requestPluginInfo $pluginPkgNames")
        sendReport(EVENT_REQUEST_PLUGIN_INFO)
        val reqTime = System.currentTimeMillis()
        val requestTimeout = zeusPluginConfig.requestTimeoutMillis
        Zeus.requestPluginInfo(pluginPkgNames, object : TimeoutRequestCallback(requestTimeout) {
            override fun onFinished(isTimeout: Boolean, pluginBeans: List<PluginDownloadBean>?) {
                workThread.submit(Runnable { handleRequestResult(isTimeout, reqTime, pluginBeans) })
            }
        })
    }

    /**
     * A timeout still continues with whatever list was passed; parseRemoteData treats null or
     * empty as no remote info, so no force targets come from the request. pair.first holds every
     * remote info, and pair.second only those marked for force update on this host.
     */
    private fun handleAsyncRequestResult(isTimeout: Boolean, reqTime: Long, list: List<PluginDownloadBean>?) {
        if (isTimeout) {
            logWarn(TAG, "[osdk_zeus_w]requestPluginInfo timeout!")
        }
        reportRequestPluginInfoResult(reqTime, isTimeout, list)
        val pair = parseRemoteData(list)
        val localInstallPlugins = getInstalledPluginInfos()
        val localInternalPlugins = getInternalPluginInfos()
        analyseAllForceUpdate(localInstallPlugins, localInternalPlugins, pair.first, pair.second)
        handleAsyncForceUpdate(localInstallPlugins, localInternalPlugins, pair.first)
    }

    /**
     * Same analysis as the async variant, but it always ends in the blocking handling.
     */
    private fun handleRequestResult(isTimeout: Boolean, reqTime: Long, list: List<PluginDownloadBean>?) {
        if (isTimeout) {
            logWarn(TAG, "[osdk_zeus_w]requestPluginInfo timeout!")
        }
        reportRequestPluginInfoResult(reqTime, isTimeout, list)
        val pair = parseRemoteData(list)
        val localInstallPlugins = getInstalledPluginInfos()
        val localInternalPlugins = getInternalPluginInfos()
        analyseAllForceUpdate(localInstallPlugins, localInternalPlugins, pair.first, pair.second)
        handleBlockForceUpdate(localInternalPlugins, pair.first)
    }

    /**
     * Packages that are not installed get version 0, which setPluginCustomTag leaves out of the
     * tags.
     */
    private fun setPluginCustomTags(pluginPkgNames: List<String>) {
        if (pluginPkgNames.isEmpty()) return
        for (pkg in pluginPkgNames) {
            val installed = if (Zeus.isPluginInstalled(pkg)) {
                Zeus.getPlugin(pkg).version
            } else {
                0
            }
            setPluginCustomTag(pkg, installed)
        }
    }

    /**
     * Reads hostType and zeusUserType, so it must run after prepareZeus sets them; the lazy type
     * values are computed on their first use here.
     */
    private fun setPluginCustomTag(pkg: String, installed: Int) {
        val tags = HashMap<String, String>()
        if (installed > 0) {
            tags[KEY_INSTALLED_VERSION_CODE] = installed.toString()
        }
        tags[KEY_OSDK_TYPE] = osdkType
        tags[KEY_OSDK_PKG_TYPE] = osdkPkgType.toString()
        tags[KEY_IS_CLOUD_GAME] = if (hostType == HostType.CloudGame) "1" else "0"
        tags[KEY_HOST_TYPE] = hostType.value
        tags[KEY_ZEUS_USER_TYPE] = zeusUserType.toString()
        tags[KEY_SCREEN_ORIENTATION] = screenOrientation
        tags[KEY_IS_TOB] = if (ServiceManager.getService(HostService::class.java)?.isHostToB == true) "1" else "0"
        GlobalParam.getInstance()!!.setCustomTag(pkg, tags)
        logInfo(TAG, "[osdk_zeus]setCustomTag $pkg: $tags")
    }

    /**
     * Loads installed packages directly through loadPlugin, bypassing tryLoadPlugin, so neither
     * force targets nor dependencies delay them; the debug plugin goes first when Zeus knows it.
     */
    private fun loadInstalledPlugins() {
        Zeus.getPlugin(DEBUG_PLUGIN_PKG)?.let { debugPlugin ->
            loadPlugin(debugPlugin.mPkgName)
        }

        for (pkg in pluginPkgNames) {
            if (Zeus.getPlugin(pkg)?.isLoaded == true) {
                logInfo(TAG, "[osdk_zeus]tryLoadV1: $pkg, already loaded, ignore")
                continue
            }
            if (!Zeus.isPluginInstalled(pkg)) {
                logInfo(TAG, "[osdk_zeus]tryLoadV1: $pkg, not installed")
                continue
            }
            logInfo(TAG, "[osdk_zeus]tryLoadV1: $pkg, load it now")
            loadPlugin(pkg)
        }
    }

    /**
     * Same walk as loadInstalledPlugins, but each package goes through tryLoadPlugin, which also
     * skips uninstalled packages and applies the force-update and dependency rules.
     */
    private fun loadAllPlugins() {
        Zeus.getPlugin(DEBUG_PLUGIN_PKG)?.let { debugPlugin ->
            loadPlugin(debugPlugin.mPkgName)
        }

        for (pkg in pluginPkgNames) {
            if (Zeus.getPlugin(pkg)?.isLoaded == true) {
                logInfo(TAG, "[osdk_zeus]tryLoadV2: $pkg, already loaded, ignore")
                continue
            }
            tryLoadPlugin(pkg, "try_load_all")
        }
    }

    /**
     * Returns true only when it asks Zeus to load. A force target above the installed version
     * blocks the load until that package has failed somewhere with fallback allowed; the old
     * version then loads with fallback level 1. For example, installed 25, remote target 30, a
     * failed download and fallback on load 25 at level 1; with no failure yet, it returns false
     * and waits.
     */
    private fun tryLoadPlugin(pkgName: String, step: String): Boolean {
        if (!Zeus.isPluginInstalled(pkgName)) {
            logInfo(TAG, "[osdk_zeus]tryLoadPlugin: $pkgName at $step, not installed")
            return false
        }

        // When a package is in both maps, the internal target is used.
        val plugin = internalForceUpdateMap[pkgName] ?: remoteForceUpdateMap[pkgName]
        var fallback = false
        if (plugin != null && Zeus.getPlugin(pkgName).version < plugin.versionCode) {
            if (!isForceUpdateAllowed(pkgName)) {
                logInfo(
                    TAG,
                    "[osdk_zeus]tryLoadPlugin: $pkgName at $step, wait for force update to version ${plugin.versionCode}"
                )
                return false
            }
            // 强更失败，回退加载已安装版本
            fallbackLevels[pkgName] = LEVEL_ONE
            fallback = true
        }
        val dependencyStatus = checkDependencies(pkgName)
        if (dependencyStatus == STATUS_WAIT) {
            logInfo(TAG, "[osdk_zeus]tryLoadPlugin: $pkgName at $step, with dependencies not loaded")
            return false
        }
        // A dependency fallback sets level 2 only when no force fallback has already set level 1
        // for this package.
        if (dependencyStatus == STATUS_FALLBACK) {
            if (fallbackLevels[pkgName] == null) {
                fallbackLevels[pkgName] = LEVEL_TWO
            }
            fallback = true
        }
        val stateLog =
            "tryLoadPlugin: $pkgName at $step, check dependencies ok, load it now, fallback=$fallback"
        if (fallback) {
            logWarn(TAG, "[osdk_zeus_w]$stateLog")
            hasFallback = true
        } else {
            logInfo(TAG, "[osdk_zeus]$stateLog")
        }
        loadPlugin(pkgName)
        return true
    }

    /**
     * Mode 2 result handling with three outcomes: no force updates at all; a force update for an
     * already installed plugin; or force updates only for plugins not yet installed, which are
     * handled as in mode 1.
     */
    fun handleAsyncForceUpdate(
        installedList: List<PluginInfo>,
        internalList: List<PluginInfo>,
        remoteList: List<PluginInfo>
    ) {
        // Without force updates, internal copies are installed and remote ones fetched; nothing is
        // loaded here, because loading already happened before the request.
        if (internalForceUpdateMap.isEmpty() && remoteForceUpdateMap.isEmpty()) {
            // 不存在强更
            val event = JSONObject()
            event.put("is_need_restart", 0)
            reportEvent(EVENT_IS_NEED_RESTART, event)
            setUpdateState(PluginUpdateState.createIdle())
            for (pluginInfo in internalList) {
                logInfo(
                    TAG,
                    "[osdk_zeus]handleASyncForceUpdate, install internal: $pluginInfo}"
                )
                Zeus.installInternalPlugin(pluginInfo.pkgName)
            }
            for (pluginInfo in remoteList) {
                logInfo(
                    TAG,
                    "[osdk_zeus]handleASyncForceUpdate, fetch other plugin: $pluginInfo"
                )
                Zeus.fetchPlugin(pluginInfo.pkgName, true)
            }
        } else if (hasInstalledForceUpdate(installedList)) {
            // 已安装的插件需要强更，需重启后生效
            logWarn(
                TAG,
                "[osdk_zeus_w]handleASyncForceUpdate, save need block force update and tips...}"
            )
            // The flag makes getRealUpdateMode choose mode 1 on the next launch, so the update is
            // then applied in blocking form; this launch only reports the need and shows the
            // restart state.
            val event = JSONObject()
            event.put("is_need_restart", 1)
            reportEvent(EVENT_IS_NEED_RESTART, event)
            val event2 = JSONObject()
            event2.put("result", "need_restart")
            event2.put("fail_status", -2)
            event2.put("fail_msg", "need_restart")
            reportEvent(EVENT_PREPARE_RESULT, event2)
            reportPrepareResult("need_restart", -2, "need_restart")
            setWithForceUpdate(true)
            setUpdateState(PluginUpdateState.createNeedRestart(zeusPluginConfig.dialogContentNeedRestart))
            showUpdateDialogIfNeeded("need restart")
        } else {
            logInfo(
                TAG,
                "[osdk_zeus]handleASyncForceUpdate, without installed plugins in force update list, no need to reboot, just handle as block mode >>"
            )
            val event = JSONObject()
            event.put("is_need_restart", 0)
            reportEvent(EVENT_IS_NEED_RESTART, event)
            handleBlockForceUpdate(internalList, remoteList)
        }
    }

    /**
     * True when any installed package appears in either force map; an empty list gives false.
     */
    private fun hasInstalledForceUpdate(installList: List<PluginInfo>): Boolean {
        if (installList.isEmpty()) {
            return false
        }
        for (pluginInfo in installList) {
            if (internalForceUpdateMap.containsKey(pluginInfo.pkgName) ||
                remoteForceUpdateMap.containsKey(pluginInfo.pkgName)
            ) {
                logInfo(
                    TAG,
                    "[osdk_zeus]with installed plugin ${pluginInfo.pkgName} in force update list!"
                )
                return true
            }
        }
        return false
    }

    /**
     * Shared blocking handling. When force updates exist, it resets progress to 0, lets
     * updateProgressState post a downloading state and arm the timeout, reports the needed
     * updates, and may show the dialog.
     */
    fun handleBlockForceUpdate(internalList: List<PluginInfo>, remoteList: List<PluginInfo>) {
        if (internalForceUpdateMap.isEmpty() && remoteForceUpdateMap.isEmpty()) {
            setUpdateState(PluginUpdateState.createIdle())
        } else {
            updateProgress = 0
            updateProgressState(null)
            reportAllPluginsReady()
            if (remoteForceUpdateMap.isNotEmpty()) {
                showUpdateDialogIfNeeded("need force update")
            }
        }

        // 控制哪些插件可以安装
        for (pluginInfo in internalForceUpdateMap.values) {
            // Each force target becomes the version Zeus is allowed to install for that package;
            // the fallback paths later replace it with -1.
            Zeus.setAllowInstallVersion(pluginInfo.pkgName, pluginInfo.versionCode)
        }
        for (pluginInfo in remoteForceUpdateMap.values) {
            Zeus.setAllowInstallVersion(pluginInfo.pkgName, pluginInfo.versionCode)
        }

        // Internal copies are installed, except for packages whose force update must come from
        // remote.
        for (pluginInfo in internalList) {
            if (!remoteForceUpdateMap.containsKey(pluginInfo.pkgName)) {
                logInfo(
                    TAG,
                    "[osdk_zeus]handleBlockForceUpdate, install internal: $pluginInfo}"
                )
                Zeus.installInternalPlugin(pluginInfo.pkgName)
            }
        }

        // 拉取远端强更插件
        toFetchSet.addAll(remoteForceUpdateMap.keys)
        // Force targets are fetched before the other remote plugins, and packages in either force
        // map are not fetched again below.
        for (pkgName in remoteForceUpdateMap.keys) {
            logInfo(
                TAG,
                "[osdk_zeus]handleBlockForceUpdate, fetch plugin in force update: $pkgName"
            )
            Zeus.fetchPlugin(pkgName, true)
        }
        // 拉取其他插件
        for (pluginInfo in remoteList) {
            if (!internalForceUpdateMap.containsKey(pluginInfo.pkgName) &&
                !remoteForceUpdateMap.containsKey(pluginInfo.pkgName)
            ) {
                logInfo(
                    TAG,
                    "[osdk_zeus]handleBlockForceUpdate, fetch other plugin: ${pluginInfo.pkgName} ${pluginInfo.versionCode}"
                )
                Zeus.fetchPlugin(pluginInfo.pkgName, true)
            }
        }

        // Loading comes last, so tryLoadPlugin sees the filled force maps and holds back any
        // plugin below its target unless that plugin already failed with fallback allowed.
        loadAllPlugins()
    }

    /**
     * Splits the remote force list by where the required version can come from, then adds
     * dependencies. For target 30: installed 30 with internal 28 is skipped; installed 25 with
     * internal 32 puts the internal info in the internal map; installed 25 with internal 28 puts
     * the remote info in the remote map. A missing installed or internal entry counts as -1.
     */
    fun analyseAllForceUpdate(
        installedList: List<PluginInfo>,
        internalList: List<PluginInfo>,
        remoteList: List<PluginInfo>,
        forceUpdateList: List<PluginInfo>
    ) {
        logInfo(
            TAG, "[osdk_zeus]analyseAllForceUpdate, \n"
                    + "    installedList: $installedList\n"
                    + "    internalList: $internalList\n"
                    + "    updatableList: $remoteList\n"
                    + "    forceUpdateList: $forceUpdateList"
        )
        val forceUpdateToInternalMap = LinkedHashMap<String, PluginInfo>()
        val forceUpdateToRemoteMap = LinkedHashMap<String, PluginInfo>()

        // 遍历所有强更的，将需要更新的分别写入两个 map
        for (forceUpdateInfo in forceUpdateList) {
            val installedVersion =
                installedList.find { it.pkgName == forceUpdateInfo.pkgName }?.versionCode ?: -1
            val internalVersion =
                internalList.find { it.pkgName == forceUpdateInfo.pkgName }?.versionCode ?: -1
            // A newer internal copy wins even when the installed one meets the target; for
            // example, installed 30, internal 35 and target 30 go to the internal map.
            if (installedVersion >= internalVersion &&
                installedVersion >= forceUpdateInfo.versionCode
            ) {
                // 已安装版本满足要求
                continue
            } else if (internalVersion >= forceUpdateInfo.versionCode) {
                // 内置版本满足要求
                val data = internalList.find { it.pkgName == forceUpdateInfo.pkgName }
                if (data != null) {
                    forceUpdateToInternalMap[data.pkgName] = data
                }
            } else {
                // 需要从远端更新
                forceUpdateToRemoteMap[forceUpdateInfo.pkgName] = forceUpdateInfo
            }
        }

        // putAll keeps the entries of earlier calls; nothing in this object clears the force maps.
        internalForceUpdateMap.putAll(forceUpdateToInternalMap)
        remoteForceUpdateMap.putAll(forceUpdateToRemoteMap)
        logInfo(
            TAG, "[osdk_zeus]analyseAllForceUpdate, \n"
                    + "    forceUpdateToInternalMap: $forceUpdateToInternalMap\n"
                    + "    forceUpdateToRemoteMap: $forceUpdateToRemoteMap"
        )
        // Dependencies are walked for every new force target and every installed plugin, and the
        // walk may add more entries to both maps.
        if (isDependencyCheckEnabled()) {
            for (entry in forceUpdateToInternalMap.entries) {
                handleDependencies(entry.value, installedList, internalList, remoteList, 1)
            }
            for (entry in forceUpdateToRemoteMap.entries) {
                handleDependencies(entry.value, installedList, internalList, remoteList, 1)
            }
            for (data in installedList) {
                handleDependencies(data, installedList, internalList, remoteList, 1)
            }
        }
        logInfo(
            TAG, "[osdk_zeus]analyseAllForceUpdate, \n"
                    + "    allForceUpdateToInternalMap: $internalForceUpdateMap\n"
                    + "    allForceUpdateToRemoteMap: $remoteForceUpdateMap"
        )

        // Reported after both maps are final, so the counts that reportEvent adds include the
        // dependencies.
        reportEvent(EVENT_IS_FORCE_UPDATE)
        reportNeedUpdatePlugins()
    }

    /**
     * Walks dependencies recursively. At the top level it uses the given info; deeper levels skip
     * packages Zeus does not know and read their info through getPluginInfo. For example, if a
     * dependency needs B 12 with B installed at 10 and internal at 11, a remote B 13 puts the
     * requirement B 12 in the remote map, a remote B 11 marks it unresolved with fail_status -1,
     * and no remote B reports -2.
     */
    private fun handleDependencies(
        pluginInfo: PluginInfo,
        installedList: List<PluginInfo>,
        internalList: List<PluginInfo>,
        remoteList: List<PluginInfo>,
        step: Int
    ) {
        val realPluginInfo = if (step > 1) {
            if (Zeus.getPlugin(pluginInfo.pkgName) == null) return
            getPluginInfo(pluginInfo.pkgName)
        } else {
            pluginInfo
        }
        for (data in realPluginInfo.dependencies) {
            val installedVersion =
                installedList.find { it.pkgName == data.pkgName }?.versionCode ?: -1
            val internalVersion =
                internalList.find { it.pkgName == data.pkgName }?.versionCode ?: -1
            // 已安装版本不满足依赖要求时才需要处理
            if (installedVersion < internalVersion || installedVersion < data.versionCode) {
                if (internalVersion >= data.versionCode) {
                    val dep = internalList.find { it.pkgName == data.pkgName }
                    if (dep != null) {
                        internalForceUpdateMap[dep.pkgName] = dep
                    }
                } else {
                    val dep = remoteList.find { it.pkgName == data.pkgName }
                    if (dep != null) {
                        if (dep.versionCode >= data.versionCode) {
                            // 远端版本能满足依赖
                            remoteForceUpdateMap[data.pkgName] = data
                        } else {
                            unresolvedDependencyMap[data.pkgName] = data
                            val event = JSONObject()
                            event.put("pkg_name", pluginInfo.pkgName)
                            event.put("p_version_code", pluginInfo.versionCode)
                            event.put("dep_plugin", data.pkgName + ":" + data.versionCode)
                            event.put("dep_updatable", dep.pkgName + ":" + dep.versionCode)
                            event.put("fail_status", -1)
                            event.put("fail_msg", "the updatable version of plugin is smaller than required")
                            reportEvent(EVENT_DEP_NOT_AVAILABLE, event)
                            val errorMsg =
                                "[osdk_zeus_e]handle dependencies for ${pluginInfo.pkgName}-${pluginInfo.versionCode}, " +
                                        "the updatable version of ${data.pkgName} is smaller than required: ${dep.versionCode} < ${data.versionCode}, skip!"
                            logError(TAG, errorMsg)
                            showDebugToast(errorMsg)
                        }
                    } else {
                        unresolvedDependencyMap[data.pkgName] = data
                        val event = JSONObject()
                        event.put("pkg_name", pluginInfo.pkgName)
                        event.put("p_version_code", pluginInfo.versionCode)
                        event.put("dep_plugin", data.pkgName + ":" + data.versionCode)
                        event.put("dep_updatable", "")
                        event.put("fail_status", -2)
                        event.put("fail_msg", "no updatable version to fix dependency")
                        reportEvent(EVENT_DEP_NOT_AVAILABLE, event)
                        val errorMsg =
                            "[osdk_zeus_e]handle dependencies for ${pluginInfo.pkgName}-${pluginInfo.versionCode}, " +
                                    "no updatable version to fix dependency ${data.pkgName}-${data.versionCode}, skip!"
                        logError(TAG, errorMsg)
                        showDebugToast(errorMsg)
                    }
                }
            }
            // The recursion runs for every dependency, including ones already satisfied.
            handleDependencies(data, installedList, internalList, remoteList, step + 1)
        }
    }

    /**
     * Skips beans with a non-zero error code. The first list holds every parsed info and the
     * second only those whose customMsg passes isJson. A later bean for the same package
     * overwrites the earlier one in remotePluginInfos, while both stay in the lists.
     */
    fun parseRemoteData(remoteData: List<PluginDownloadBean>?): Pair<List<PluginInfo>, List<PluginInfo>> {
        val dataList = ArrayList<PluginInfo>()
        val jsonList = ArrayList<PluginInfo>()
        if (remoteData.isNullOrEmpty()) {
            logWarn(
                TAG,
                "[osdk_zeus_w]parseRemoteData, remoteDate is empty: $remoteData"
            )
            return Pair(dataList, jsonList)
        }
        for (bean in remoteData) {
            if (bean.mErrorCode == 0) {
                logInfo(TAG, "[osdk_zeus]parseRemoteData: $bean")
                val data = parsePluginInfo(bean.extraInfo, bean.mPackageName, bean.mVersionCode)
                dataList.add(data)
                if (isJson(bean.mCustomMsg)) {
                    jsonList.add(data)
                }
            } else {
                logWarn(
                    TAG,
                    "[osdk_zeus_w]parseRemoteData, skip for error result: $bean"
                )
            }
        }
        for (data in dataList) {
            remotePluginInfos[data.pkgName] = data
        }
        return Pair(dataList, jsonList)
    }

    /**
     * customMsg 是否表示当前宿主类型需要强更
     */
    private fun isJson(customMsg: String?): Boolean {
        // True only when customMsg is a JSON object with update_type 1 and, if checkHostType is
        // on, its host_type allows the current hostType. For example, update_type 1 with host_type
        // cps allows a Cps host and refuses Union; a parse error gives false.
        if (customMsg == null || customMsg.isBlank()) {
            return false
        }
        try {
            val json = JSONObject(customMsg.trim())
            val updateType = json.optInt(KEY_UPDATE_TYPE, UPDATE_TYPE_DEFAULT)
            if (updateType == UPDATE_TYPE_HOST_FORCE) {
                val allowedHostTypes = json.optString(KEY_HOST_TYPE_JSON)
                val availableClient: Boolean = if (zeusPluginConfig.checkHostType) {
                    hostType.isHostTypeAllowed(allowedHostTypes)
                } else {
                    // 不检查宿主类型时一律允许
                    true
                }
                logInfo(
                    TAG,
                    "[osdk_zeus_fu]checkHostType: ${zeusPluginConfig.checkHostType}, allowedHostTypes: $allowedHostTypes, isForceUpdateAllowed: $availableClient"
                )
                return availableClient
            }
        } catch (e: Exception) {
            logWarn(TAG, "[osdk_zeus_w]parse update type failed: $e", e)
        }
        return false
    }

    /**
     * When extraInfo parses as a JSON object, every field comes from that JSON, package and
     * version included. The arguments are used only for an empty extraInfo and for the fallback
     * after a parse error, such as JSON that is not an object.
     */
    private fun parsePluginInfo(extraInfo: String?, pkgName: String, versionCode: Int): PluginInfo {
        if (extraInfo.isNullOrEmpty()) {
            return PluginInfo(pkgName, versionCode)
        }
        val pluginInfo: PluginInfo = try {
            val jsonObject = JsonParser().parse(extraInfo) as JsonObject
            Gson().fromJson(jsonObject, PluginInfo::class.java)
        } catch (e: Exception) {
            logInfo(TAG, "[osdk_zeus_e]parsePluginInfo for $pkgName:$versionCode failed", e)
            showDebugToast("[osdk_zeus_e]parsePluginInfo for $pkgName:$versionCode failed")
            PluginInfo(pkgName, versionCode)
        }
        return pluginInfo
    }

    /**
     * The version comes from the installed plugin and the dependencies from its stored extra info.
     * On an exception, whatever was collected before it is returned.
     */
    private fun getInstalledPluginInfos(isInternal: Boolean = false): List<PluginInfo> {
        val result = ArrayList<PluginInfo>()
        val pluginPkgs = pluginPkgNames
        try {
            pluginPkgs.filter {
                Zeus.isPluginInstalled(it)
            }.forEach {
                if (isInternal) {
                    result.add(PluginInfo(it, Zeus.getPlugin(it).version))
                } else {
                    result.add(
                        parsePluginInfo(
                            ExtraInfoUtils.getExtraInfo(it),
                            it,
                            Zeus.getPlugin(it).version
                        )
                    )
                }
            }
        } catch (e: Exception) {
            logWarn(
                TAG,
                "[osdk_zeus_w]parse installed plugin info failed: $e",
                e
            )
        }
        return result
    }

    /**
     * Lists the packages that have a bundled copy, using the internal version code and the
     * internal extra info; any exception is logged and whatever was collected before it is
     * returned.
     */
    fun getInternalPluginInfos(): List<PluginInfo> {
        val result = ArrayList<PluginInfo>()
        try {
            pluginPkgNames.filter { !Zeus.getPlugin(it).internalPath.isNullOrEmpty() }
                .forEach {
                    result.add(
                        parsePluginInfo(
                            ExtraInfoUtils.getInternalPluginExtraInfo(it),
                            it,
                            Zeus.getPlugin(it).internalVersionCode
                        )
                    )
                }
        } catch (e: Exception) {
            logWarn(
                TAG,
                "[osdk_zeus_w]parse internal plugin info failed: $e",
                e
            )
        }
        return result
    }

    /**
     * @return 0:依赖满足，1:依赖失败但允许回退，2:等待依赖加载
     */
    private fun checkDependencies(pkgName: String): Int {
        // With dependency checks off, mode 3 included, every plugin passes.
        if (!isDependencyCheckEnabled()) {
            return STATUS_OK
        }

        // Dependencies come from the force-map info when there is one, otherwise from the
        // installed extra info.
        val pluginInfo = getPluginInfo(pkgName)
        val dependencies = pluginInfo.dependencies
        if (dependencies.isNullOrEmpty()) {
            return STATUS_OK
        }

        var status = STATUS_OK
        // For a dependency that is not loaded: an unresolved one is ignored, a failed one with
        // fallback allowed gives STATUS_FALLBACK, and any other returns STATUS_WAIT at once. A
        // loaded dependency below the required version without fallback is reported once per pair
        // and logged, but does not stop the load.
        for (data in dependencies) {
            val depPlugin = Zeus.getPlugin(data.pkgName)
            if (depPlugin == null || !depPlugin.isLoaded) {
                if (unresolvedDependencyMap.containsKey(data.pkgName)) {
                    logWarn(
                        TAG,
                        "[osdk_zeus_w]check dependencies for $pkgName, cannot update to it's dependency ${data.pkgName}-${data.versionCode}, just skip!"
                    )
                    continue
                }
                if (isForceUpdateAllowed(data.pkgName)) {
                    logWarn(
                        TAG,
                        "[osdk_zeus_w]check dependencies for $pkgName, it's depend ${data.pkgName} failed, allow fallback and skip!"
                    )
                    status = STATUS_FALLBACK
                    continue
                }
                logWarn(
                    TAG,
                    "[osdk_zeus_w]check dependencies for $pkgName, wait for ${data.pkgName} be loaded!"
                )
                return STATUS_WAIT
            }
            val loadedDependencyVersion = Zeus.getInstalledPluginVersion(data.pkgName)
            if (loadedDependencyVersion < data.versionCode && !isForceUpdateAllowed(data.pkgName)) {
                val warnTag = "$pkgName-${data.pkgName}"
                if (!warnedDependencies.contains(warnTag)) {
                    warnedDependencies.add(warnTag)
                    val event = JSONObject()
                    event.put("pkg_name", pkgName)
                    event.put("p_version_code", pluginInfo.versionCode)
                    event.put("dep_plugin", "${data.pkgName}:${data.versionCode}")
                    event.put("dep_loaded", "${data.pkgName}:$loadedDependencyVersion")
                    event.put("fail_status", -1)
                    event.put("fail_msg", "loaded version of dependency is too small")
                    reportEvent(EVENT_DEP_NOT_FIX, event)
                }
                val errorMsg =
                    "[osdk_zeus_e]dependencies for $pkgName, depends on ${data.pkgName}:${data.versionCode}, loaded version($loadedDependencyVersion) is lower  than that!"
                logError(TAG, errorMsg)
                showDebugToast(errorMsg)
            }
        }
        return status
    }

    /**
     * Removing the pending message first keeps one check of each kind, so a burst of failures
     * yields a single check 2 s after the last one. isForce chooses the check that retries loads.
     */
    private fun scheduleDelayedMessage(delay: Long = 0L, isForce: Boolean = true) {
        if (isForce) {
            uiHandler.removeMessages(MSG_FORCE_CHECK)
            uiHandler.sendEmptyMessageDelayed(MSG_FORCE_CHECK, delay)
        } else {
            uiHandler.removeMessages(MSG_LOAD_CHECK)
            uiHandler.sendEmptyMessageDelayed(MSG_LOAD_CHECK, delay)
        }
    }

    /**
     * Prefers the force-map info, internal before remote, and otherwise parses the installed extra
     * info with the installed version.
     */
    private fun getPluginInfo(pkgName: String): PluginInfo {
        val pluginInfo = internalForceUpdateMap[pkgName] ?: remoteForceUpdateMap[pkgName]
        return pluginInfo ?: parsePluginInfo(
            ExtraInfoUtils.getExtraInfo(pkgName),
            pkgName,
            Zeus.getPlugin(pkgName).version
        )
    }

    // 更新进度，下载进度只在单个强更插件时直接使用，否则按完成数量或逐步递增
    private fun updateProgressState(
        stageDesc: String?,
        progress: Int = -1,
        isError: Boolean = false,
        errMsg: Any? = "",
        persistentFlow: Boolean = false
    ) {
        // Example with three remote force updates and progress at 20: the first report of 100
        // makes progressTicks 1 and the target 33, so progress jumps to 33. Reports other than
        // 100, and calls outside persistentFlow, add 1 each, capped at 95. With one remote force
        // update, a reported percent such as 42 is used directly.
        if (persistentFlow) {
            val pluginSize = remoteForceUpdateMap.size
            if (pluginSize == 1 && progress != -1) {
                updateProgress = progress
            } else if (progress == 100 && pluginSize > 0) {
                progressTicks++
                val targetPercent = (progressTicks * 100.0 / pluginSize).toInt().coerceAtMost(100)
                if (targetPercent >= updateProgress) {
                    updateProgress = targetPercent
                } else if (updateProgress < 95) {
                    updateProgress++
                }
            } else {
                if (updateProgress < 95) {
                    updateProgress++
                }
            }
        } else {
            if (updateProgress < 95) {
                updateProgress++
            }
        }
        // setUpdateState ignores this when the state is already blocked or completed.
        setUpdateState(PluginUpdateState.createDownloading(updateProgress, stageDesc), isError, errMsg)

        // 更新超时时间
        uiHandler.removeMessages(MSG_TIMEOUT_CHECK)
        uiHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_CHECK, UPDATE_TIMEOUT_MS)
    }

    /**
     * Only this method changes updateState and the LiveData. Without forceModify, a blocked state
     * is final and a completed state can only turn blocked; forceModify overrides both rules.
     */
    private fun setUpdateState(
        newState: PluginUpdateState,
        isWarn: Boolean = false,
        msg: Any? = "",
        forceModify: Boolean = false
    ) {
        if (isWarn) {
            logWarn(TAG, "[osdk_zeus]setUpdateState, $newState $msg")
        } else {
            logInfo(TAG, "[osdk_zeus]setUpdateState, $newState $msg")
        }

        if (!forceModify) {
            // 阻塞状态不再变化，完成状态只允许变为阻塞状态
            if (updateState.isBlocked) {
                return
            }
            if (updateState.isCompleted && !newState.isBlocked) {
                return
            }
        }
        updateState = newState
        updateStateLiveData.postValue(newState)
    }

    /**
     * Packages Zeus does not know count as unloaded, so such a package keeps the flow from
     * completing.
     */
    private fun getUnloadPkgNameList(): List<String> {
        val pkgNames = ArrayList<String>()
        for (pkgName in pluginPkgNames) {
            if (Zeus.getPlugin(pkgName)?.isLoaded != true) {
                pkgNames.add(pkgName)
            }
        }
        logInfo(TAG, "getUnloadPkgNameList: $pkgNames")
        return pkgNames
    }

    /**
     * Dependencies are checked only when the config enables it and the mode is not 3.
     */
    private fun isDependencyCheckEnabled(): Boolean {
        return updateMode != MODE_DISABLED && isCheckDependencyConfig()
    }

    /**
     * True only when fallback is enabled and the package has failed at some stage.
     */
    private fun isForceUpdateAllowed(pkgName: String): Boolean {
        return isAllowFallbackConfig() && isForceUpdateAllowedForDep(pkgName)
    }

    /**
     * 插件在请求、下载、安装或加载任一环节失败
     */
    private fun isForceUpdateAllowedForDep(pkgName: String): Boolean {
        // A fetch failure counts only when no fetch for that package has succeeded before.
        return ((fetchFailedSet.contains(pkgName) && !downloadedSet.contains(pkgName)) ||
                downloadFailedSet.contains(pkgName) ||
                installFailedSet.contains(pkgName) ||
                loadFailedSet.contains(pkgName))
    }

    /**
     * 是否带着强更标签
     */
    private fun hasForceUpdateFlag(): Boolean {
        // Set to true by handleAsyncForceUpdate when a restart is needed, and to false by
        // checkLoadResult when mode 1 finishes with everything loaded.
        val withForceUpdate = CachedDataUtils.getBoolean(PREFS_NAME, KEY_WITH_FORCE_UPDATE, false)
        logInfo(TAG, "[osdk_zeus]withForceUpdate: $withForceUpdate")
        return withForceUpdate
    }

    /**
     * 配置是否带着强更标签
     */
    private fun setWithForceUpdate(withForceUpdate: Boolean) {
        CachedDataUtils.putBoolean(PREFS_NAME, KEY_WITH_FORCE_UPDATE, withForceUpdate)
        logInfo(TAG, "[osdk_zeus]setWithForceUpdate to $withForceUpdate")
    }

    /**
     * Cloud game hosts always get mode 3. A mode 2 config with the saved flag runs this launch in
     * mode 1; any other configured value is returned unchanged.
     */
    private fun getRealUpdateMode(hostType: HostType): Int {
        if (!hostType.isNotCloudGame()) {
            logWarn(TAG, "[osdk_zeus]getRealUpdateMode, disable force update for $hostType")
            return MODE_DISABLED
        }
        val currentUpdateMode = getUpdateModeFromConfig()
        // 上次需要重启强更，本次按阻塞方式强更
        if (currentUpdateMode == MODE_ACTIVE && hasForceUpdateFlag()) {
            sendReport(EVENT_FORCE_UPDATE_AFTER_RESTART)
            return MODE_DEFAULT
        }
        return currentUpdateMode
    }

    /**
     * 0：未记录上次宿主版本；1：与当前宿主版本相同；2：与当前宿主版本不同
     */
    private fun calcZeusUserType(): Int {
        // An empty cache gives 0; the comparison uses the first element of hostVersion.
        val lastHostVersion = CachedDataUtils.getString(PREFS_NAME, KEY_LAST_HOST_VERSION, "")
        if (lastHostVersion.isNullOrEmpty()) {
            return 0
        }
        return if (lastHostVersion == CommonCoreData.getInstance()!!.hostVersion!!.first) 1 else 2
    }

    /**
     * False when no common config is available.
     */
    private fun isDebugMode(): Boolean {
        val config: CommonConfig? = CommonCoreData.getInstance()!!.getCommonConfig()
        return config != null && config.debugMode
    }

    /**
     * 从 assets 的插件配置文件中读取插件包名
     */
    private fun loadPluginListFromAssets(context: Context): List<String> {
        // Reads plugins-<type>.json for every type in PluginConstants.pluginList, then for common.
        // Missing assets and non-object entries are skipped, but an object without packageName
        // throws a JSONException to the caller. Duplicates across files are kept.
        val pluginList = ArrayList<String>()
        val types = PluginConstants.pluginList + "common"
        for (type in types) {
            val json = readAssetText(context, "plugins-$type.json")
            if (!json.isNullOrEmpty()) {
                val configArray = JSONArray(json)
                for (i in 0 until configArray.length()) {
                    val entry = configArray.optJSONObject(i)
                    if (entry != null) {
                        pluginList.add(entry.getString("packageName"))
                    }
                }
            }
        }
        return pluginList
    }

    private fun getUpdateModeFromConfig(): Int {
        return zeusPluginConfig.forceUpdateMode
    }

    /**
     * 是否允许本地插件回退
     */
    private fun isAllowFallbackConfig(): Boolean {
        return zeusPluginConfig.allowFallback
    }

    /**
     * 是否检测依赖关系
     */
    private fun isCheckDependencyConfig(): Boolean {
        return zeusPluginConfig.checkDependency
    }

    fun logVerbose(tag: String, msg: String) {
        ALogger.v(tag, msg)
    }

    fun logInfo(tag: String, msg: String, e: Throwable? = null) {
        ALogger.i(tag, msg, e)
    }

    fun logWarn(tag: String, msg: String, e: Throwable? = null) {
        if (e != null) {
            ALogger.w(tag, msg, e)
        } else {
            ALogger.w(tag, msg)
        }
    }

    fun logError(tag: String, msg: String, e: Throwable? = null) {
        if (e != null) {
            ALogger.e(tag, msg, e)
        } else {
            ALogger.e(tag, msg)
        }
    }

    /**
     * Acts only in debug mode, and posts the toast to the main looper.
     */
    private fun showDebugToast(errMsg: String) {
        if (!isDebugMode()) {
            return
        }
        uiHandler.post {
            showToastOnMain(errMsg)
        }
    }

    private fun showToastOnMain(errMsg: String) {
        contextRef?.get()?.let {
            Toast.makeText(it, "[debug_mode]$errMsg", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each package gets at most 5 load requests per process. The counter is never reset here, so
     * later retries from checkLoadResult or the fallbacks then do nothing. The monitor records how
     * long the Zeus.loadPlugin call took.
     */
    private fun loadPlugin(pkgName: String) {
        val attempted = loadAttemptCounts[pkgName] ?: 0
        // 每个插件最多尝试加载 5 次
        if (attempted >= 5) {
            return
        }
        loadAttemptCounts[pkgName] = attempted + 1
        val startTime = System.currentTimeMillis()
        Zeus.loadPlugin(pkgName)
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_zeus_plugin_load",
            mapOf("pkg" to pkgName),
            System.currentTimeMillis() - startTime
        )
    }

    /**
     * Reads the whole asset as text in the platform default charset; a missing asset or a read
     * error gives null.
     */
    private fun readAssetText(context: Context, name: String): String? {
        return try {
            val input = context.assets.open(name)
            val output = ByteArrayOutputStream()
            copyStream(input, output)
            output.toString()
        } catch (e: Exception) {
            logInfo(TAG, "[osdk_zeus]readAssetsJsonFile failed: ${e.message} maybe not exist!")
            null
        }
    }

    /**
     * Copies in 4096-byte chunks and closes both streams at the end, even on error; a null stream
     * makes it a no-op.
     */
    @Throws(IOException::class)
    private fun copyStream(input: InputStream?, output: OutputStream?) {
        if (input == null || output == null) {
            return
        }
        val bis = BufferedInputStream(input)
        val bos = BufferedOutputStream(output)
        try {
            val buffer = ByteArray(4096)
            var len: Int
            while (true) {
                len = bis.read(buffer)
                if (len != -1) {
                    bos.write(buffer, 0, len)
                } else {
                    break
                }
            }
            bos.flush()
        } finally {
            bis.close()
            bos.close()
        }
    }

    /**
     * Priority: internal force, then remote force, then any remote info.
     */
    private fun getPluginState(pkgName: String): Int {
        return when {
            internalForceUpdateMap.containsKey(pkgName) -> PLUGIN_UPDATE_INTERNAL_FORCE
            remoteForceUpdateMap.containsKey(pkgName) -> PLUGIN_UPDATE_REMOTE_FORCE
            remotePluginInfos.containsKey(pkgName) -> PLUGIN_UPDATE_REMOTE_HOT
            else -> PLUGIN_UPDATE_NONE
        }
    }

    /**
     * fail_status is -100 on timeout, -1 when the first bean has error code 1, and 0 otherwise;
     * only the first bean is checked.
     */
    fun reportRequestPluginInfoResult(reqTime: Long, isTimeout: Boolean, list: List<PluginDownloadBean>?) {
        var failStatus = 0
        var failMsg = ""
        if (isTimeout) {
            failStatus = -100
            failMsg = "zeus timeout"
        } else if (list != null) {
            val data = list.firstOrNull()
            if (data != null && data.mErrorCode == 1) {
                failMsg = "no network"
                failStatus = -1
            }
        }
        val event = JSONObject()
        event.put("fail_status", failStatus)
        event.put("fail_msg", failMsg)
        event.put("cost_time", System.currentTimeMillis() - reqTime)
        sendReport(EVENT_REQUEST_PLUGIN_INFO_RESULT, event)
    }

    /**
     * 上报需要强更的插件
     */
    private fun reportAllPluginsReady() {
        // In mode 2 with the same host version as last recorded, nothing is reported;
        // reportForceUpdatePlugins follows the same rule.
        if (updateMode == MODE_ACTIVE && zeusUserType == 1) {
            return
        }
        for (pluginInfo in internalForceUpdateMap.values) {
            val event = JSONObject()
            event.put("pkg_name", pluginInfo.pkgName)
            event.put("p_version_code", pluginInfo.versionCode)
            event.put("i_version_code", Zeus.getInstalledPluginVersion(pluginInfo.pkgName))
            event.put("p_update_type", PLUGIN_UPDATE_INTERNAL_FORCE)
            sendReport(EVENT_NEED_FORCE_UPDATE_PLUGIN, event)
        }
        for (pluginInfo in remoteForceUpdateMap.values) {
            val event = JSONObject()
            event.put("pkg_name", pluginInfo.pkgName)
            event.put("p_version_code", pluginInfo.versionCode)
            event.put("i_version_code", Zeus.getInstalledPluginVersion(pluginInfo.pkgName))
            event.put("p_update_type", PLUGIN_UPDATE_REMOTE_FORCE)
            sendReport(EVENT_NEED_FORCE_UPDATE_PLUGIN, event)
        }
    }

    /**
     * 单个插件加载成功后上报强更结果
     */
    private fun reportForceUpdatePlugins(pkgName: String) {
        // Reports once for each map that holds the package, so a package in both maps produces two
        // events, each with the package's fallback level, or 0 when none was set.
        if (updateMode == MODE_ACTIVE && zeusUserType == 1) {
            return
        }
        val fallbackLevel = fallbackLevels[pkgName] ?: LEVEL_NONE
        val internalPluginSpec = internalForceUpdateMap[pkgName]
        if (internalPluginSpec != null) {
            val event = JSONObject()
            event.put("pkg_name", internalPluginSpec.pkgName)
            event.put("p_version_code", internalPluginSpec.versionCode)
            event.put("p_update_type", PLUGIN_UPDATE_INTERNAL_FORCE)
            event.put("is_fallback", fallbackLevel)
            reportEvent(EVENT_FORCE_UPDATE_PLUGIN_RESULT, event)
        }
        val remotePluginSpec = remoteForceUpdateMap[pkgName]
        if (remotePluginSpec != null) {
            val event = JSONObject()
            event.put("pkg_name", remotePluginSpec.pkgName)
            event.put("p_version_code", remotePluginSpec.versionCode)
            event.put("p_update_type", PLUGIN_UPDATE_REMOTE_FORCE)
            event.put("is_fallback", fallbackLevel)
            reportEvent(EVENT_FORCE_UPDATE_PLUGIN_RESULT, event)
        }
    }

    /**
     * One event per remote info, with the installed version and the update type as they stand at
     * report time.
     */
    private fun reportNeedUpdatePlugins() {
        for (pluginInfo in remotePluginInfos.values) {
            val event = JSONObject()
            event.put("pkg_name", pluginInfo.pkgName)
            event.put("p_version_code", pluginInfo.versionCode)
            event.put("i_version_code", Zeus.getInstalledPluginVersion(pluginInfo.pkgName))
            event.put("p_update_type", getPluginState(pluginInfo.pkgName))
            sendReport(EVENT_NEED_UPDATE_PLUGIN, event)
        }
    }

    private fun reportPluginEvent(event: String, pkgName: String, withVersion: Boolean = false) {
        val jsonObject = JSONObject()
        jsonObject.put("pkg_name", pkgName)
        jsonObject.put("p_update_type", getPluginState(pkgName))
        if (withVersion) {
            jsonObject.put("p_version_code", Zeus.getInstalledPluginVersion(pkgName))
        }
        sendReport(event, jsonObject)
    }

    /**
     * p_version_code and p_update_type are read when the report is made, together with the
     * package's fallback level, or 0 when none was set.
     */
    private fun reportPluginResult(
        event: String,
        pkgName: String,
        costTime: Long,
        result: String,
        errorCode: Int = 0,
        errorMsg: String = ""
    ) {
        val fallbackLevel = fallbackLevels[pkgName] ?: LEVEL_NONE

        val jsonObject = JSONObject()
        jsonObject.put("pkg_name", pkgName)
        jsonObject.put("p_version_code", Zeus.getInstalledPluginVersion(pkgName))
        jsonObject.put("p_update_type", getPluginState(pkgName))
        jsonObject.put("cost_time", costTime)
        jsonObject.put("is_fallback", fallbackLevel)
        jsonObject.put("result", result)
        jsonObject.put("fail_status", errorCode)
        jsonObject.put("fail_msg", errorMsg)
        reportEvent(event, jsonObject)
    }

    /**
     * Adds the elapsed times, clamped at 0 and set to 0 when the start was never recorded, plus
     * the config flags and force-map counts, then goes through sendReport and its filters.
     */
    fun reportEvent(eventName: String, jsonObject: JSONObject? = null) {
        val obj = jsonObject ?: JSONObject()
        val currentTime = System.currentTimeMillis()
        val timeSinceSdkInit = if (sdkInitTime > 0) currentTime - sdkInitTime else 0L
        val timeSincePrepare = if (prepareStartTime > 0) currentTime - prepareStartTime else 0L

        obj.put("cost_time_since_sdk_init", if (timeSinceSdkInit < 0) 0L else timeSinceSdkInit)
        obj.put("cost_time_since_prepare", if (timeSincePrepare < 0) 0L else timeSincePrepare)
        obj.put("allow_fallback", if (isAllowFallbackConfig()) 1 else 0)
        obj.put("check_dependency", if (isCheckDependencyConfig()) 1 else 0)
        obj.put("force_update_count_r", remoteForceUpdateMap.size)
        obj.put("force_update_count_i", internalForceUpdateMap.size)
        obj.put("has_fallback", if (hasFallback) 1 else 0)
        sendReport(eventName, obj)
    }

    private fun reportChannel(event: String): Int {
        return when {
            cacheEventsFlagTrue.contains(event) -> CHANNEL_CACHE_TRUE
            cacheEventsFlagFalse.contains(event) -> CHANNEL_CACHE_FALSE
            else -> CHANNEL_SEND
        }
    }

    /**
     * Drops events in disabled mode or when they are missing from the whitelist, adds the host
     * fields to the passed object, then sends or caches it; any Throwable is swallowed.
     */
    private fun sendReport(event: String, jsonObject: JSONObject? = null) {
        try {
            if (zeusPluginConfig.techReportMode == REPORT_MODE_DISABLED) {
                return
            }
            if (zeusPluginConfig.techReportMode == REPORT_MODE_WHITELIST &&
                !reportWhitelist.contains(event)
            ) {
                return
            }
            val obj = jsonObject ?: JSONObject()
            obj.put("host_type", hostType.value)
            obj.put("zeus_user_type", zeusUserType)
            obj.put("update_mode", updateMode)
            ALogger.d(TAG, "[osdk_zeus_report]$event: $obj")

            when (reportChannel(event)) {
                CHANNEL_SEND -> {
                    CommonCoreData.getInstance()!!.sendEvent(event, obj)
                }
                CHANNEL_CACHE_TRUE -> {
                    CommonCoreData.getInstance()!!.cacheAppLogData(event, obj, true)
                }
                CHANNEL_CACHE_FALSE -> {
                    CommonCoreData.getInstance()!!.cacheAppLogData(event, obj, false)
                }
            }
        } catch (e: Throwable) {
            // 上报失败不影响加载流程
        }
    }

    /**
     * 上报预加载结果到监控
     */
    private fun reportPrepareResult(
        result: String,
        failStatus: Int = 0,
        failMsg: String = ""
    ) {
        // Sent to the monitor directly, so techReportMode does not filter it.
        val currentTime = System.currentTimeMillis()
        val timeSinceSdkInit = if (sdkInitTime > 0) currentTime - sdkInitTime else 0L
        val timeSincePrepare = if (prepareStartTime > 0) currentTime - prepareStartTime else 0L

        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_zeus_prepare_result", mapOf(
                "zeus_user_type" to zeusUserType,
                "update_mode" to updateMode,
                "allow_fallback" to if (isAllowFallbackConfig()) 1 else 0,
                "check_dependency" to if (isCheckDependencyConfig()) 1 else 0,
                "force_update_count_i" to internalForceUpdateMap.size,
                "force_update_count_r" to remoteForceUpdateMap.size,
                "has_fallback" to if (hasFallback) 1 else 0,
                "result" to result,
                "fail_status" to failStatus,
                "fail_msg" to failMsg,
                "cost_time_since_sdk_init" to if (timeSinceSdkInit < 0) 0L else timeSinceSdkInit,
                "cost_time_since_prepare" to if (timeSincePrepare < 0) 0L else timeSincePrepare
            )
        )
    }

    /**
     * Monitor event for a failed stage; techReportMode does not filter it either.
     */
    private fun reportInstallFailure(pkgName: String, state: String) {
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_zeus_install_fail", mapOf(
                "pkg" to pkgName,
                "state" to state
            )
        )
    }

    /**
     * value is the text sent as host_type in reports and set as a tag.
     */
    enum class HostType(val value: String) {
        Unknow("unknow"),
        Union("union"),
        Cps("cps"),
        CloudGame("cloud_game"),
        DataLink("data_link"),
        Else("else");

        fun isNotCloudGame(): Boolean {
            return this != CloudGame
        }

        /**
         * 强更配置中允许的宿主类型，以 | 分隔，all 表示全部允许；为空时只允许联运和 CPS
         */
        fun isHostTypeAllowed(hostTypes: String?): Boolean {
            // A blank value allows only Union and Cps. Otherwise the entries split on the pipe
            // character must match exactly: cps|data_link allows Cps and DataLink, and all allows
            // every type.
            if (hostTypes.isNullOrBlank()) {
                return this == Union || this == Cps
            }
            val types = hostTypes.split('|')
            return types.contains("all") || types.contains(value)
        }
    }
}
