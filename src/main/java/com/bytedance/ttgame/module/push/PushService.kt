/*
 * Implements the push service on top of the push SDK and a local-notification scheduler. initPush
 * reads the push section of the SDK config into a PushConfig and hands it to PushManager.
 * startPush does nothing while PushManager has no pushConfig. Each add*LocalNotification overload
 * builds its JSON record through addLocal and differs only in the timing fields its lambda writes:
 * base in epoch ms, and for repeats a Calendar field and an amount. Every public method reads the
 * app context fresh from ICoreInternalService.
 */
package com.bytedance.ttgame.module.push

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.push.api.ILocalPushCallback
import com.bytedance.ttgame.module.push.api.IPushService
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.module.push.api.PushInfo
import com.google.gson.Gson
import com.unity3d.player.UnityPlayer
import gsdk.impl.push.DEFAULT.ActivityLifecycleListener
import gsdk.impl.push.DEFAULT.PushManager
import org.json.JSONObject
import java.util.Calendar

/**
 * The push module: the push SDK's start (initPush and startPush, run by the boot tasks) and the
 * local notifications the game schedules, which LocalPushReceiver posts when they are due.
 */
class PushService : IPushService {

    /**
     * JvmField exposes this as a plain field, which the Java proxy reads before each delegated
     * call.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Looked up on every access, so it is null while ICoreInternalService is absent; callers copy
     * it into a local once so their null check holds.
     */
    private val context: Context?
        get() = ModuleManager.getService(ICoreInternalService::class.java)?.appContext

    /** Reads the "push" part of the SDK config; the push SDK starts only when it is enabled there. */
    fun initPush(context: Context) {
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig
        // Gson parses the JSON text of the push section into TTPushConfig; without that section
        // ttPushConfig is null and push stays off.
        val ttPushConfig = sdkConfig?.rawConfig?.optJSONObject("push")?.let { Gson().fromJson(it.toString(), TTPushConfig::class.java) }
        logService.d(TAG, "initPush, $ttPushConfig")
        // Push starts only when the SDK config and the push config both exist and enable is true.
        if (sdkConfig == null || ttPushConfig == null || !ttPushConfig.enable) {
            logService.w(TAG, "push is not enabled")
            return
        }
        // The app name falls back from the push config to the SDK app name, then to empty. An
        // appId that is missing or not an integer, such as "abc", becomes aid 0.
        val config = PushConfig.Builder(ttPushConfig.pushAppName ?: sdkConfig.appName ?: "")
                .applogChannel(sdkConfig.channel ?: "")
                .pushAid(sdkConfig.appId?.toIntOrNull() ?: 0)
                .pushChannelId(ttPushConfig.pushChannelId)
                .pushChannelName(ttPushConfig.pushChannelName)
                .awakenBlackList(ttPushConfig.pushBlackList)
                .setAppDomesticHost(ttPushConfig.appDomesticHost)
                .setAppOverseaHost(ttPushConfig.appOverseaHost)
                .showRedBadge(ttPushConfig.redBadgeShow)
                .showRedTime(ttPushConfig.redMaxShowTimes)
                .setRedBadgeStrategy(ttPushConfig.redShowStrategy)
                .autoRequestPermission(ttPushConfig.autoRequestPermission)
                .enableForegroundPush(ttPushConfig.enableForegroundPush)
                .build()
        // init runs before initPushSettings, and both receive the same config.
        PushManager.shared.init(context, config)
        PushManager.shared.initPushSettings(context, config)
    }

    fun startPush(context: Context) {
        // Without a pushConfig on PushManager, the start is skipped and only logged.
        if (PushManager.shared.pushConfig == null) {
            logService.w(TAG, "push is not initialised, not started")
            return
        }
        PushManager.shared.startPush(context)
    }

    override fun addLocalNotification(title: String?, body: String?, timeInterval: Long, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            // timeInterval is in seconds and the product is a Long, so 30 gives base = now + 30000
            // ms.
            it.put("base", System.currentTimeMillis() + timeInterval * 1000)
        }
    }

    override fun addLocalNotification(title: String?, body: String?, calendar: Calendar, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            it.put("base", calendar.timeInMillis)
        }
    }

    override fun addRepeatLocalNotification(title: String?, body: String?, timeInterval: Long, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            // require throws IllegalArgumentException, which addLocal turns into onFail; for
            // example 0 or 2147483648 fails.
            require(timeInterval in 1..Int.MAX_VALUE) { "timeInterval $timeInterval" }
            // The first fire is timeInterval seconds away, and each repeat adds amount units of
            // Calendar.SECOND, so 3600 means hourly.
            it.put("base", System.currentTimeMillis() + timeInterval * 1000)
                    .put("field", Calendar.SECOND).put("amount", timeInterval)
        }
    }

    override fun addRepeatDayLocalNotification(title: String?, body: String?, calendar: Calendar, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            // Repeats one Calendar.DATE step, that is daily, from calendar's time.
            it.put("base", calendar.timeInMillis).put("field", Calendar.DATE).put("amount", 1)
        }
    }

    override fun addRepeatWeekLocalNotification(title: String?, body: String?, calendar: Calendar, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            // Repeats one WEEK_OF_YEAR step, that is weekly, from calendar's time.
            it.put("base", calendar.timeInMillis).put("field", Calendar.WEEK_OF_YEAR).put("amount", 1)
        }
    }

    override fun addRepeatMonthLocalNotification(type: Int, title: String?, body: String?, calendar: Calendar, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?) {
        addLocal(title, body, identifier, pushInfo, callback) {
            // Repeats one Calendar.MONTH step from calendar's time; by default this keeps the same
            // day of the month.
            it.put("base", calendar.timeInMillis).put("field", Calendar.MONTH).put("amount", 1)
            // type 2 also stores calendar's week of month and weekday, for example the second
            // Tuesday; any other type keeps just the monthly repeat.
            if (type == 2) {
                it.put("week", calendar.get(Calendar.WEEK_OF_MONTH)).put("weekday", calendar.get(Calendar.DAY_OF_WEEK))
            }
        }
    }

    /**
     * Schedules one local notification; when takes its times. A time that cannot be (a date a
     * strict calendar refuses, a repeat of no length) or a single one already past is refused.
     */
    private fun addLocal(title: String?, body: String?, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback?, `when`: (JSONObject) -> Unit) {
        // Reads the getter once so the null check and every later use see the same context.
        val context = context
        if (context == null) {
            callback?.onFail(GSDKError(-1, "push service is not initialised"))
            return
        }
        // A null identifier becomes the empty string, which is also the id onSuccess reports.
        val id = identifier ?: ""
        try {
            // org.json removes a key when put is given null, so a missing pushInfo leaves out
            // open_url and extra.
            val push = JSONObject().put("title", title).put("body", body)
                    .put("open_url", pushInfo?.openUrl).put("extra", pushInfo?.extra)
            // The timing lambda runs inside the try, so its require failure is caught below.
            `when`(push)
            // A negative result from schedule is reported to the caller as a time already past.
            if (LocalPushReceiver.schedule(context, id, push) < 0) {
                callback?.onFail(GSDKError(-1, "the time of the notification has passed"))
                return
            }
        } catch (e: IllegalArgumentException) {
            callback?.onFail(GSDKError(-1, "invalid time: " + e.message))
            return
        }
        // Reached only when schedule returned zero or more.
        callback?.onSuccess(id)
    }

    override fun removeLocalNotification(identifier: String?) {
        // Without a context nothing is cancelled, and no error is reported.
        context?.let { LocalPushReceiver.cancel(it, identifier ?: "") }
    }

    override fun removeAllLocalNotification() {
        val context = context ?: return
        // Cancels, one by one, each identifier LocalPushReceiver lists for this context.
        LocalPushReceiver.identifiers(context).forEach { LocalPushReceiver.cancel(context, it) }
    }

    override fun areNotificationEnabled(): Boolean {
        // The nullable cast yields null when there is no context, and false is returned then.
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        return manager?.areNotificationsEnabled() ?: false
    }

    /** Sends the player to the app's notification settings, after asking on the game's screen when showDialog. */
    override fun enableNotification(showDialog: Boolean) {
        val context = context ?: return
        // Already enabled: neither a dialog nor the settings screen is shown.
        if (areNotificationEnabled()) {
            return
        }
        // The dialog needs the current Unity activity; without one the code falls through to
        // opening the settings directly.
        val activity = UnityPlayer.currentActivity
        if (showDialog && activity != null) {
            // The AlertDialog is built and shown on that activity's UI thread.
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                        .setMessage(R.string.gsdk_push_enable_notification)
                        .setPositiveButton(R.string.gsdk_push_go_settings) { _, _ -> openNotificationSettings(activity) }
                        .setNegativeButton(R.string.gsdk_push_cancel, null)
                        .show()
            }
        } else {
            // Here the context is the application context, which is why openNotificationSettings
            // adds FLAG_ACTIVITY_NEW_TASK.
            openNotificationSettings(context)
        }
    }

    private fun openNotificationSettings(context: Context) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
        // context; the package extra selects this app's page.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The module's monitor: its debug lines and its status events. */
    class Monitor {
        fun d(tag: String, msg: String) {
            // The line is dropped when no module logger exists.
            moduleLogger?.d(tag, msg)
        }

        fun monitorEvent(name: String, status: Int) {
            // Passes null as the third argument; nothing is sent when the core service is absent.
            ModuleManager.getService(ICoreInternalService::class.java)?.monitorStatusRate(name, status, null)
        }
    }

    companion object {
        private const val TAG = "gsdk_push_service"

        /**
         * Looked up once, when the companion is initialised.
         */
        @JvmField
        val logService = ModuleManager.getService(IGLogService::class.java)

        val moduleLogger = ModuleManager.getService(ISdkMonitorLogService::class.java)?.newModuleLogger("push")

        /**
         * Returns the same object as logService.
         */
        val logger get() = logService

        val monitor = Monitor()

        /** Whether one of the game's activities is started. */
        fun isForeground(): Boolean = ActivityLifecycleListener.isForeground
    }
}
