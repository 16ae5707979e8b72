/*
 * Gives the push library this SDK's settings and callbacks by overriding its configuration base
 * class; PushManager.init builds the object and passes it on. Most answers come from the given
 * PushManager, through its stored PushConfig, getHost, isOverseas and isDebugMode, so that manager
 * must hold its config first. Identity values come from PushSettings, and the child-process switch
 * combines a cached server setting with the local config.
 */
package gsdk.impl.push.DEFAULT

import android.app.Application
import android.content.Context
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.z
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

/**
 * push 相关配置
 */
internal class PushSdkConfiguration(
        private val context: Context,
        private val pushManager: PushManager,
        private val pushConfig: PushConfig
) : com.bytedance.push.configuration.a_2(context as Application) {

    /**
     * Handles pass-through messages: a shows a notification through PushNotifier when the message
     * aid matches the SDK appId or when reading them throws, and a always returns true.
     */
    class PassThroughReceiver(private val pushManager: PushManager) : com.bytedance.push.interfaze.m {
        override fun a(context: Context?, from: Int, body: PushBody?): Boolean {
            PushService.monitor.d("onReceivePassThoughMsg", "from:$from model:$body")
            PushService.monitor.monitorEvent("gsdk_push_status", 1)
            PushService.logger.d("gsdk_push_service", "onReceivePassThoughMsg, from:$from model:$body")
            try {
                // A missing aid becomes the string null through toString, so it matches no
                // non-null appId and nothing is shown; only a thrown exception reaches the
                // fallback that shows the notification anyway.
                val pushAid = body?.p?.get("aid").toString()
                val appId = (ModuleManager.getService(ICoreInternalService::class.java) as ICoreInternalService?)?.getSdkConfig()?.appId
                PushService.logger.d("gsdk_push_service", "pushAid: $pushAid, appId: $appId")
                if (pushAid == appId) {
                    PushService.logger.d("gsdk_push_service", "show Notification, data: $body")
                    val enableForegroundPush = pushManager.pushConfig?.enableForegroundPush ?: true
                    PushService.logger.d("gsdk_push_service", "handle push message, enableForegroundPush: $enableForegroundPush, isForeground: ${PushService.isForeground()}")

                    val title = body?.p?.toString()
                    val desc = body?.m
                    PushNotifier.showNotification(context, title, from, desc, body)
                }
            } catch (e: Exception) {
                PushService.logger.d("gsdk_push_service", "no aid set, directly show notification.")
                val enableForegroundPush = pushManager.pushConfig?.enableForegroundPush ?: true
                PushService.logger.d("gsdk_push_service", "handle push message, enableForegroundPush: $enableForegroundPush, isForeground: ${PushService.isForeground()}")

                val title = body?.p?.toString()
                val desc = body?.m
                PushNotifier.showNotification(context, title, from, desc, body)
                e.printStackTrace()

            }

            return true
        }

        override fun b(context: Context?, from: Int, body: PushBody?): Boolean {
            return false
        }

    }

    override fun b(): com.bytedance.push.frontier.interfaze.a_2? {
        return null
    }

    override fun e(): Boolean {
        return false
    }

    /**
     * Copies six identity values from a new PushSettings into the builder and pairs them with the
     * host and region flag from PushManager; because isOverseas returns false, that host comes
     * from the domestic branch.
     */
    override fun g(): com.bytedance.push.configuration.b {
        val builder = com.bytedance.push.a_2()
        val settings = PushSettings(context)
        builder.a(settings.appId())
        builder.c(settings.deviceId())
        builder.b(settings.channel())
        builder.c(settings.token())
        builder.b(settings.secret())
        builder.a(settings.region())
        return com.bytedance.push.configuration.b(
                builder,
                pushManager.getHost(pushConfig),
                pushManager.isOverseas()
        )
    }

    override fun L(): com.bytedance.push.interfaze.b {
        return ForegroundCallback()
    }

    override fun k(): com.ss.android.pushmanager.c {
        return PushClientHandler(context)
    }

    override fun m(): MutableList<com.ss.android.message.b> {
        return mutableListOf(
                com.ss.android.newmedia.redbadge.f()
        )
    }

    override fun h(): String {
        return ProcessUtils.getProcessName(context)
    }

    override fun i(): Boolean {
        // isDebugMode is a member extension of PushManager, so with(pushManager) supplies the
        // receiver it needs.
        return with(pushManager) { context.isDebugMode() }
    }

    /**
     * Defaults to true when no config is stored.
     */
    override fun U(): Boolean {
        // push 模块自动请求权限开关 true or false
        return pushManager.pushConfig?.autoRequestPermission ?: true
    }

    override fun n(): com.bytedance.push.interfaze.h {
        return NotificationCallback()
    }

    override fun q(): com.bytedance.push.interfaze.m {
        // 接收消息监听
        return PassThroughReceiver(pushManager)
    }

    override fun a(): com.bytedance.push.frontier.a_2 {
        return com.bytedance.push.frontier.a_2.STRATEGY_NOT_USE
    }

    override fun r(): com.bytedance.push.interfaze.NotificationFactory {
        // Logs the message and returns null for every message.
        return com.bytedance.push.interfaze.NotificationFactory { context, id, body, bitmap ->
            PushService.logger.d("gsdk_push_service", "withPushReceiveHandler.buildNotification -> from:$id model:$body")
            null
        }
    }

    /**
     * A cached disablePushSubprocess of 1 returns true. A value of 0 checks the config flag, then
     * the MiPush check when the package name lacks the listed prefix, then the base class. Any
     * other value, such as 2, returns false even when the config asks to disable. A missing cache
     * service or GSDKPushSDK object counts as 0.
     */
    override fun S(): Boolean {

        // push 模块是否禁用子进程启动，最终取服务器和配置值
        val config = (ModuleManager.getService(ICacheService::class.java) as ICacheService?)
                ?.optJsonObject("GSDKPushSDK")
        val settings = config?.optInt("disablePushSubprocess", 0) ?: 0
        val disablePushSubprocess = pushManager.pushConfig?.disablePushSubprocess ?: false

        PushService.logger.d("gsdk_push_service", "disableAutoStartChildProcess, settings: $settings config: $disablePushSubprocess")

        return when (settings) {
            1 -> true
            0 -> {
                when {
                    disablePushSubprocess == true -> true
                    PushNotifier.enableMiPushService() && !context.packageName.startsWith("com.zxgn.gsdk") -> true
                    else -> super.S()
                }
            }
            else -> false
        }
    }

    override fun w(): z {
        return PushPermissionCallback()
    }
}
