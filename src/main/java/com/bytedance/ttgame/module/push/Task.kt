package com.bytedance.ttgame.module.push

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.boot_manager.TriggerType
import gsdk.impl.push.DEFAULT.PushManager
import gsdk.impl.push.DEFAULT.PushNotificationHandler

/**
 * The push module's first boot task: a notification the player opens goes to
 * PushNotificationHandler, which opens its page or the game. The push SDK's init and start
 * (PushBootTaskInitPush, PushBootTaskStart) run after it.
 */
class Task(context: SubModuleContext) : BootTask(context) {

    override val name: String
        get() = "gsdk_push_service"

    override fun triggerOn(): Int = TriggerType.SDK_INIT

    override fun subProcessOns(): List<String> = listOf("push", "pushservice")

    override fun init() {
        val context = moduleContext?.appContext ?: return
        PushManager.shared.request2UnityCallback.add(PushNotificationHandler(context))
    }
}
