/*
 * Handles a broadcast by logging the context and telling the shared PushManager that Unity is
 * ready. The intent's action is not checked. If PatchProxy.proxy returns non-null, handling stops
 * before both steps.
 */
package com.bytedance.ttgame.module.push.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bytedance.ttgame.module.push.PushService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gsdk.impl.push.DEFAULT.PushManager

class UnityRequestSDKInitBroadCastReceiver: BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // Robust hot-patch hook
        if (PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, "40946909611e0deb5f35ff857b854774") != null) {
            return
        }
        PushService.logService.d("gsdk_push_service", "receive UNITY_REQUEST_SDK_INIT broadcast, context: $context")
        PushManager.shared.markUnityReady()
    }

    companion object {
        /**
         * The static hook passed to PatchProxy.proxy on every onReceive; JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
