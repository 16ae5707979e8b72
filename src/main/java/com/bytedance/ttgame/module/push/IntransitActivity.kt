package com.bytedance.ttgame.module.push

import android.app.Activity
import android.os.Bundle
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.PushManager

/**
 * Opened by a notification: hands what it carries to the game (the Unity event, then each push
 * callback, such as PushNotificationHandler opening its page or the game) and closes.
 */
class IntransitActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = PushInfo(intent.getStringExtra(EXTRA_OPEN_URL) ?: "", intent.getStringExtra(EXTRA_EXTRA))
        PushManager.shared.sendUnityEvent(info.openUrl ?: "", info.extra, intent.getIntExtra(EXTRA_IS_LOCAL, 1))
        PushManager.shared.request2UnityCallback.toList().forEach { it.onReceivedPush(info) }
        finish()
    }

    companion object {
        const val EXTRA_OPEN_URL = "open_url"
        const val EXTRA_EXTRA = "extra"
        const val EXTRA_IS_LOCAL = "is_local"
    }
}
