package com.bytedance.ttgame.core.init

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.cache.CacheService
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.event.EventService
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.library.boot_manager.BootConfig
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.ss.android.common.applog.AppLog
import gsdk.impl.core.DEFAULT.TtNetInitializer
import okhttp3.Request
import org.json.JSONObject

/**
 * The core modules' start-up steps: the cache, the boot manager and its tasks, the event log and
 * the network layer; and, once the device id is known, the SDK's settings from its server.
 */
object CoreModuleIniter {

    private const val TAG = "gsdk_init"

    /** The modules' boot tasks, by class name: a module that is not in the build has none. */
    private val BOOT_TASKS = listOf(
        "com.bytedance.ttgame.module.crash.Task",
        "com.bytedance.ttgame.module.osdk.Task",
        "com.bytedance.ttgame.module.share.Task",
        "com.bytedance.ttgame.module.push.Task",
        "com.bytedance.ttgame.module.push.PushBootTaskInitPush",
        "com.bytedance.ttgame.module.push.PushBootTaskStart",
        "com.bytedance.ttgame.module.webview.Task",
        "com.bytedance.ttgame.module.deeplink.Task",
        "com.bytedance.ttgame.module.gameinfo.Task",
        "com.bytedance.ttgame.module.gameprotect.Task"
    )

    @Volatile
    private var netInited = false

    /** How the device id came: 1 a request on returning to the foreground, 2 the first request. */
    @Volatile
    var didType = 0
        private set

    fun initCache(context: Context) {
        CacheService.init(context)
    }

    fun initBootManager(app: Context, sdkConfig: SdkConfig) {
        val scheduler = SchedulerService.getInstance()
        val config = BootConfig.Builder()
            .mainExecutor(scheduler.getExecutor(3))
            .serialExecutor(scheduler.getExecutor(2))
            .idleExecutor(scheduler.getExecutor(4))
            .context(app)
            .sdkConfig(sdkConfig)
            .build()
        val moduleContext = SubModuleContext(app.applicationContext, sdkConfig)
        val tasks = ArrayList<BootTask>()
        for (name in BOOT_TASKS) {
            try {
                tasks.add(Class.forName(name).getConstructor(SubModuleContext::class.java).newInstance(moduleContext) as BootTask)
            } catch (t: Throwable) {
                Log.i(TAG, "no boot task $name in this build")
            }
        }
        BootManager.getInstance().init(config, tasks)
    }

    fun initEventService() {
        EventService.init(SdkCoreData.getInstance().config)
    }

    fun initNet(context: Context) {
        if (!netInited) {
            netInited = true
            TtNetInitializer.initTtNet(context.applicationContext)
        }
    }

    fun setDidType(type: Int) {
        didType = type
    }

    /**
     * Fetches the SDK's settings for this device and hands them to the cache, whose listeners
     * hear of each changed key. Runs off the calling thread; a failure keeps the settings of the
     * last run.
     */
    fun updateCache() {
        val config = SdkCoreData.getInstance().config ?: return
        SchedulerService.getInstance().getExecutor(1).execute {
            val url = AppLog.addCommonParams(ChannelConstants.GSDK_SERVER_URL + "gsdk/settings?app_id=" + config.appId, false)
            try {
                com.bytedance.ttnet.HostOverride.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string()
                    if (response.isSuccessful && body != null) {
                        JSONObject(body).optJSONObject("data")?.optJSONObject("settings")?.let { CacheService.updateRemoteConfig(it) }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "settings request failed: $e")
            }
        }
    }
}
