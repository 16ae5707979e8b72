/*
 * Sets up the AppLog analytics delegate and holds back the common SDK start until a device id
 * exists. The first init call registers an IDataObserver, installs the event handler, builds an
 * InitConfig (app id, channel, endpoints, with several device ids turned off) and starts the
 * delegate. Later calls either start GBCommonSDK at once or report error -3. Observer callbacks
 * move to the main thread and lead into onDidLoaded, whose mDidGot flag lets it call
 * GBCommonSDK.init at most once. getCommonCustomParams builds the shared parameter map used for
 * both the delegate header and the activation params, and values stored through
 * setHeaderInfoAllTimes are merged into every such map.
 */
package com.bytedance.ttgame.tob.optional.applog.impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.api.config.CloudGameInfoUtils
import com.bytedance.ttgame.tob.common.host.api.internal.ExtraCapability
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService
import com.bytedance.ttgame.tob.common.host.base.api.utils.DebugUtils
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.annotation.DexVmp
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.common.host.framework.util.DeviceInfoUtils
import com.bytedance.ttgame.tob.common.host.framework.util.ObjectUtils
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogEventHandler
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService
import jaldalix.optional.applog.AppLogParamsHandler
import jaldalix.optional.applog.AppLogNetworkClient
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

class AppLogInitService : AbsOptionalService(), IAppLogInitService {
    /**
     * Set once a non-empty did has led onDidLoaded to call GBCommonSDK.init; it is never reset, so
     * later id or config callbacks do nothing.
     */
    @Volatile
    private var mDidGot: Boolean = false
    /**
     * Becomes true only at the very end of initAppLog, so if that method throws, the next init
     * call runs the full setup again.
     */
    private var mAppLogInited: Boolean = false
    /**
     * Assigned only on the first full init. It captures that call's activity and callback, and
     * later init calls never rebind the observer.
     */
    private lateinit var mAppLogListener: IDataObserver
    /**
     * Resolved on first access and then cached, including a null result. Every delegate call below
     * is null-safe and is skipped when no delegate exists.
     */
    private val appLogDelegateLazy: Lazy<AppLogDelegate?> = lazy {
        ServiceManager.getService(HostService::class.java).appLogDelegate
    }

    private val appLogDelegate: AppLogDelegate? get() = appLogDelegateLazy.value

    /**
     * A repeat call skips setup. If a did is already known, it goes straight to GBCommonSDK.init.
     * Otherwise it fails with -3 and relies on the observer registered by the first call, which
     * still holds that call's callback.
     */
    override fun init(activity: Activity, callback: ApiCallback?) {
        ALogger.w(TAG, "[osdk_init]init, activity=$activity")
        if (mAppLogInited) {
            if (appLogDelegate?.did.isNullOrEmpty()) {
                ALogger.w(TAG, "[osdk_init]init, AppLog has been init but did is null")
                callback?.onError(-3, "AppLog has been init but did is null")
            } else {
                ALogger.i(TAG, "[osdk_init]init, AppLog has been init and did not empty")
                GBCommonSDK.init(activity, callback)
            }
            return
        }

        // Each id or config callback is posted to the main thread and ends in onDidLoaded, so
        // whichever callback first sees a non-empty did starts the SDK.
        mAppLogListener = object : IDataObserver {
            override fun onIdLoaded(did: String, iid: String, ssid: String) {
                AppExecutors.getInstance().mainThread().execute {
                    notifyIdLoaded(this@AppLogInitService, activity, callback)
                }
            }

            private fun notifyIdLoaded(
                service: AppLogInitService,
                activity: Activity,
                callback: ApiCallback?
            ) {
                if (appLogDelegate?.did.isNullOrEmpty().not()) {
                    ALogger.i(TAG, "[osdk_init]onIdLoaded")
                    service.onDidLoaded(activity, callback)
                } else {
                    ALogger.w(TAG, "[osdk_init]onIdLoaded, but appLogDelegate?.getDid() is empty")
                }
            }

            override fun onRemoteIdGet(
                changed: Boolean,
                oldDid: String?,
                newDid: String,
                oldIid: String,
                newIid: String,
                oldSsid: String,
                newSsid: String
            ) {
                AppExecutors.getInstance().mainThread().execute {
                    notifyRemoteIdGet(this@AppLogInitService, activity, callback)
                }
            }

            private fun notifyRemoteIdGet(
                service: AppLogInitService,
                activity: Activity,
                callback: ApiCallback?
            ) {
                if (appLogDelegate?.did.isNullOrEmpty().not()) {
                    ALogger.i(TAG, "[osdk_init]onRemoteIdGet")
                    service.onDidLoaded(activity, callback)
                } else {
                    ALogger.w(TAG, "[osdk_init]onRemoteIdGet, but appLogDelegate?.getDid() is empty")
                }
            }

            // Unlike the two id paths, this path does not check the did itself. onDidLoaded still
            // refuses to proceed while the did is empty.
            private fun notifyRemoteConfigGet(
                service: AppLogInitService,
                activity: Activity,
                callback: ApiCallback?
            ) {
                service.onDidLoaded(activity, callback)
            }

            override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
                AppExecutors.getInstance().mainThread().execute {
                    notifyRemoteConfigGet(this@AppLogInitService, activity, callback)
                }
            }

            // A/B changes are ignored here and never start the SDK.
            override fun onAbVidsChange(vids: String, extVids: String) {
            }

            override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {
            }
        }

        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        // In a cloud run the user unique id is blanked before the observer is added and before
        // AppLog starts.
        if (coreDataService?.isRunningCloud == true) {
            appLogDelegate?.userUniqueID = ""
        }
        appLogDelegate?.addDataObserver(mAppLogListener)
        appLogDelegate?.setEventHandler(AppLogParamsHandler)

        // Builds the config and starts the delegate. GBCommonSDK itself starts later, from one of
        // the observer callbacks.
        initAppLog(activity)
    }


    // 存放需要被始终上报的header信息
    private val headerInfo = ConcurrentHashMap<String, Any>()
    /**
     * Only non-null values are kept in headerInfo, because ConcurrentHashMap rejects null values.
     * These values are merged into every later parameter map, while the delegate still receives
     * the whole map, nulls included.
     */
    override fun setHeaderInfoAllTimes(map: HashMap<String, Any>) {
        // 存储
        for ((key, value) in map) {
            if (value != null) {
                headerInfo.put(key, value)
            }
        }

        appLogDelegate?.setHeaderInfo(map)
    }

    override fun getAppLogEventHandler(): IAppLogEventHandler {
        return AppLogParamsHandler
    }

    /**
     * Guarded by mDidGot, so of the id-loaded, remote-id and remote-config callbacks, only the
     * first one that sees a non-empty did calls GBCommonSDK.init.
     */
    private fun onDidLoaded(activity: Activity, callback: ApiCallback?) {
        if (!mDidGot && !appLogDelegate?.did.isNullOrEmpty()) {
            mDidGot = true
            ALogger.i(TAG, "[osdk_init]init success, tob did is = ${appLogDelegate?.did}")
            GBCommonSDK.init(activity, callback)
        }
    }

    @DexVmp(true)
    private fun initAppLog(context: Activity) {
        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val appId = coreDataService?.config?.appId ?: ""
        var channel: String? = coreDataService?.packageChannel
        val env = coreDataService?.env ?: "osdk"
        // For env cloud_game_3rd the channel is always the env. Otherwise the package channel is
        // kept unless it is null or blank. Example: a null env becomes osdk, and a blank package
        // channel then also yields channel osdk.
        if ("cloud_game_3rd" != env) {
            if (channel.isNullOrBlank()) {
                channel = env
            }
        } else {
            channel = env
        }
        // In debug mode, a non-empty debug channel from DebugUtils overrides both cases above.
        if (coreDataService.isDebugMode && !TextUtils.isEmpty(
                DebugUtils.getChannel(
                    context
                )
            )
        ) {
            channel = DebugUtils.getChannel(context)
            ALogger.i(TAG, "[osdk_init]initAppLog, channel = $channel")
        }
        @Suppress("DEPRECATION")
        val initConfig = InitConfig(appId, channel)
        initConfig.setNetworkClient(AppLogNetworkClient())
        initConfig.setEnablePlay(true)
        // Registration, activation, profile and A/B calls share one host, ALink attribution and
        // query use a second host, and event sending and log settings use a third.
        initConfig.setUriConfig(
            UriConfig.Builder()
                .setRegisterUri("$TOB_URI/service/2/device_register/")
                .setActiveUri("$TOB_URI/service/2/app_alert_check/")
                // 事件使用数据上报接口
                .setSendUris(arrayOf("$OCEAN_URI/service/2/app_log/"))
                .setProfileUri("$TOB_URI/service/2/profile/")
                .setSettingUri("$OCEAN_URI/service/2/log_settings/")
                .setAbUri("$TOB_URI/service/2/abtest_config/")
                .setALinkAttributionUri("$LINK_URI/service/2/attribution_data")
                .setALinkQueryUri("$LINK_URI/service/2/alink_data")
                .build()
        )
        initConfig.setAbEnable(true)
        initConfig.setAutoStart(true)
        // GAID, MAC, operator info and IMEI collection are all turned off in this config.
        initConfig.setGaidEnabled(false)
        ALogger.i(TAG, "[osdk_init]initAppLog set gaid enabled false")
        initConfig.setMacEnable(false)
        initConfig.setOperatorInfoEnabled(false)
        initConfig.setImeiEnable(false)

        // The lambda rebuilds the params on every call, so did, unique id and launch id are read
        // when the delegate asks for them, not when the lambda is registered.
        appLogDelegate?.setActiveCustomParams {
            genActiveCustomParams()
        }

        // Passes the top resumed activity when there is one, and falls back to the activity given
        // to init.
        appLogDelegate?.init(context, initConfig, ActivityLifecycleManager.getInstance().getTopResumedActivity() ?: context)
        appLogDelegate?.setUserAgent(getUa())
        // The header is set after the delegate init. Its device_id and unique_id are read from the
        // delegate at this moment and may still be null.
        setHeaderInfo(context, coreDataService)
        mAppLogInited = true
        ALogger.i(TAG, "[osdk_init]initAppLog end")
    }

    /**
     * Returns the JVM http.agent property, or an empty string when the property is unset or
     * reading it throws.
     */
    private fun getUa(): String {
        return try {
            val ua: String? = System.getProperty("http.agent")
            ua ?: ""
        } catch (e: Throwable) {
            ""
        }
    }


    @DexVmp(true)
    private fun setHeaderInfo(context: Context, service: ICoreDataService) {
        // Starts from the shared custom params, blanks four fields, then adds network type, user
        // id (empty when null) and package name.
        val header = getCommonCustomParams(service)
        header["device_ip"] = ""
        header["game_type"] = ""
        header["business_label"] = ""
        header["network_carrier"] = ""
        header["network_type"] = DeviceInfoUtils.getNetworkType(service.appContext)
        header["user_id"] = service.userId ?: ""
        header["pkg_name"] = service.appContext.packageName

        val env: String
        var xttEnv: String
        // BOE is checked before PPE, so when both are open the BOE header wins. When neither is
        // open, env is online and x_tt_env is prod.
        when {
            DebugUtils.isBoeOpen(context) -> {
                env = BOE
                xttEnv = DebugUtils.getBoeHeader(context)
            }

            DebugUtils.isPpeOpen(context) -> {
                env = PPE
                xttEnv = DebugUtils.getPpeHeader(context)
            }

            else -> {
                env = ONLINE
                xttEnv = DEFAULT_ENV
            }
        }
        header["environment"] = env
        header["x_tt_env"] = xttEnv

        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val switchData = coreDataService?.getInitSwitchData()
        // Without switch data, none of the osdk_* switch keys are sent. The three flag keys are
        // added as 1 only when their condition holds and are never sent as 0.
        if (switchData != null) {
            header["osdk_dl_status"] = switchData.dataLinkStatus
            if (switchData.onlyDataCheckStatusOpen) {
                header["osdk_data_check"] = 1
            }
            if (switchData.osdkStatusGetFromConfig) {
                header["osdk_tcc_all"] = 1
            }
            if (switchData.dataLinkStatusGetFromConfig) {
                header["osdk_tcc_dl"] = 1
            }
            header["osdk_switch_from"] = switchData.dataFrom
        }

        appLogDelegate?.setHeaderInfo(header)
    }

    /**
     * Turns the shared params into strings, with null values becoming empty strings. launch_id is
     * set last, so it overrides any launch_id coming from the common params or headerInfo.
     */
    private fun genActiveCustomParams(): Map<String, String> {
        val paramsMap = HashMap<String, String>()
        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val params = getCommonCustomParams(coreDataService)
        for (param in params) {
            val k = param.key
            val v = param.value?.toString() ?: ""
            paramsMap[k] = v
        }
        val launchId = coreDataService.getLaunchId()
        paramsMap["launch_id"] = launchId
        ALogger.i(
            TAG,
            "[osdk_init]genActiveCustomParams, ticket:${paramsMap["ticket"]}, device_id: ${paramsMap["device_id"]}, unique_id: ${paramsMap["unique_id"]}, launch_id: ${paramsMap["launch_id"]}"
        )
        return paramsMap
    }

    private fun getCommonCustomParams(service: ICoreDataService): HashMap<String, Any?> {
        val customParams: HashMap<String, Any?> =
            service?.adAttribution ?: HashMap<String, Any?>()
        // The APK attribution JSON is used only when both click ids are missing or empty. Its
        // extra object then supplies both, with osdk for any absent key, and invalid JSON is only
        // logged.
        if ((customParams[CLICK_ID] == null || customParams[CLICK_ID].toString() == "") &&
            (customParams[CLICK_ID_NATURE] == null || customParams[CLICK_ID_NATURE].toString() == "")
        ) {
            val apkAttr = service.apkAttribution
            if (apkAttr.isNullOrEmpty().not()) {
                try {
                    val apkAttrJO = JSONObject(apkAttr?.trim())
                    val extraJO = apkAttrJO.optJSONObject("extra")
                    if (extraJO != null) {
                        customParams[CLICK_ID] = extraJO.optString(CLICK_ID, "osdk")
                        customParams[CLICK_ID_NATURE] = extraJO.optString(CLICK_ID_NATURE, "osdk")
                    }
                } catch (e: JSONException) {
                    ALogger.w(TAG, "[osdk_parse]parse click_id failed: ", e)
                }
            }
        }

        val apkAttributionEx = service.apkAttributionEx
        // attribution_format is -1 with no extended attribution, 0 when it equals the plain
        // attribution, and 1 when the two differ.
        if (apkAttributionEx.isNullOrEmpty()) {
            customParams[ATTRIBUTION_FORMAT] = -1
        } else {
            customParams[ATTRIBUTION_FORMAT] = if (ObjectUtils.isEqual(
                    service.getApkAttribution(),
                    service.getApkAttributionEx()
                )
            ) 0 else 1
        }

        customParams["app_id"] = service.config.appId

        val packageName: String = service.appContext.packageName
        customParams["app_package"] = packageName
        customParams["app_version"] = service.appContext.packageManager.getPackageInfo(
            packageName,
            0
        ).versionName
        customParams["osdk_version"] = service.hostVersion.first
        customParams["osdk_cp_version"] = service.pluginVersion.first
        customParams["channel_op"] = "bsdk"

        customParams["channel_id"] = service.packageChannel
        customParams["device_id"] = appLogDelegate?.did
        customParams["unique_id"] = appLogDelegate?.userUniqueID
        customParams["shunting"] = "examplecorp_ad"
        // is_osdk_event is added only when the check passes; otherwise the key is left out rather
        // than set to false.
        if (isNeedAddIsOsdkEvent(service)) {
            customParams["is_osdk_event"] = true
        }
        customParams["ticket"] = service.ticketId ?: ""
        customParams["union_mode_config"] = service.config.unionMode
        customParams["union_mode"] = service.unionMode
        customParams["osdk_all_p_version"] = service.allPluginVersion
        customParams["osdk_type"] = service.osdkType
        customParams["platform_app_id"] = "YOUR_PLATFORM_APP_ID"
        customParams["osdk_env"] = service.env
        customParams["osdk_comps"] = service.components

        putPluginVersions(customParams, service)
        putExtraArguments(customParams)
        customParams["osdk_mock_new_user"] = DebugUtils.isMockDeviceInfo(service.appContext)
        customParams["is_cloud_game"] = service.isCloudGameValue

        // Cloud game info, when present and non-empty, is merged in and can override any key set
        // above.
        service.initConfig?.cloudGameInfo?.let {
            val cloudGameInfoMap = CloudGameInfoUtils.getCloudGameInfoParams(it)
            if (cloudGameInfoMap.isNotEmpty()) {
                customParams.putAll(cloudGameInfoMap)
                ALogger.i(
                    TAG,
                    "[cg_3rd]init applog,put cloudGameInfo to header.custom: $cloudGameInfoMap"
                )
            }
        }

        customParams["screen_orientation"] = service.config?.screenOrientation ?: ""
        customParams["osdk_pkg_type"] = service.config?.osdkPkgType ?: 0
        customParams["data_link_env"] = if (service.config?.debugMode == true) 1 else 0
        customParams["package_channel"] = service.initConfig?.channel ?: ""
        customParams["target_sdk_version"] = service.appContext?.applicationInfo?.targetSdkVersion ?: 0
        customParams["is_data_check_pkg"] = service.isDataCheck

        // 末尾合并始终上报的header信息
        customParams.putAll(headerInfo)

        // 如果没有，补成osdk
        if (customParams[CLICK_ID] == null || customParams[CLICK_ID].toString() == "" || customParams[CLICK_ID].toString() == "cloud_game") {
            // Entries from setHeaderInfoAllTimes were merged just above and override computed
            // keys. The click ids are still forced to osdk when they are missing, empty or
            // cloud_game. For example, a stored click_id of cloud_game is sent as osdk.
            customParams["click_id"] = "osdk"
        }
        if (customParams[CLICK_ID_NATURE] == null || customParams[CLICK_ID_NATURE].toString() == "" || customParams[CLICK_ID_NATURE].toString() == "cloud_game") {
            customParams["click_id_nature"] = "osdk"
        }
        return customParams
    }

    /**
     * Kotlin's nullable equals treats a null osdkType as not Android_Convert, so the result is
     * then true.
     */
    private fun isNeedAddIsOsdkEvent(service: ICoreDataService): Boolean {
        return !service.osdkType.equals("Android_Convert")
    }

    /**
     * A failure during copying stops the loop and is only logged. Entries copied before the
     * failure stay in params.
     */
    private fun putPluginVersions(params: MutableMap<String, Any?>, service: ICoreDataService) {
        try {
            service.allPluginVersion?.let {
                for (entry in it) {
                    val key = entry.key
                    // Maps a plugin package key to a version key. For example, "jaldalix.plugin.pay"
                    // becomes "p_vc_pay".
                    val newKey = key.replace(PLUGIN_PKG_NAME_PREFIX, KEY_PLUGIN_VERSION_PREFIX)
                    // Keys without the plugin prefix are copied unchanged, with their value as
                    // given.
                    params[newKey] = entry.value
                }
            }
        } catch (e: Exception) {
            ALogger.w(TAG, "setPluginVersions for AppLog failed: ", e)
        }
    }

    /**
     * Copies only report extras whose keys start with extra_, including null values. A null extras
     * map adds nothing.
     */
    private fun putExtraArguments(params: MutableMap<String, Any?>) {
        ExtraCapability.getReportExtras()?.let { extras ->
            extras.keys.forEach { key ->
                if (key.startsWith("extra_")) {
                    params[key] = extras[key]
                }
            }
        }
    }

    companion object {
        private const val TAG = "AppLogInitService"
        private const val OCEAN_URI = "https://log-api.oceanengine.com"
        private const val LINK_URI = "https://toblog-alink.ctobsnssdk.com"
        private const val TOB_URI = "https://toblog.ctobsnssdk.com"
        private const val DEFAULT_ENV = "prod"
        private const val BOE = "boe"
        private const val PPE = "ppe"
        private const val ONLINE = "online"
        private const val CLICK_ID = "click_id"
        private const val CLICK_ID_NATURE = "click_id_nature"

        private const val PLUGIN_PKG_NAME_PREFIX: String = "jaldalix.plugin."
        private const val KEY_PLUGIN_VERSION_PREFIX: String = "p_vc_"

        private const val ENVIRONMENT = "environment"
        private const val X_TT_ENV = "x_tt_env"
        private const val ATTRIBUTION_FORMAT = "attribution_format"

        private fun logAppLogError(msg: String, throwable: Throwable?) {
            ALogger.d("AppLog", msg, throwable)
        }
    }
}
