/*
 * Handles a successful channel init. It is passed as a no-argument function to the channel's init
 * call in SdkInitHelper.realInit. When invoked, it records the channel-init cost, logs, and asks
 * the host's Frankie delegate to fetch a remote patch, but only in the main process. It then moves
 * StateManager to INITIALIZED and calls the caller's onFinish, so code reacting to onFinish
 * already sees the initialized state.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.app.Application
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.util.ProcessUtils
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ChannelInitCallback(
        private val startTime: Long,
        private val application: Application,
        private val callback: ApiCallback?
) : () -> Unit {

    override fun invoke() {
        // When PatchProxy returns a non-null result, a loaded patch has handled the call and the
        // body below is skipped; every method in these files opens with the same guard.
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                "cb9f36bf13f1e0aaf029c5f50db4e95f"
            ) != null
        ) {
            return
        }
        onChannelInitSuccess()
    }

    fun onChannelInitSuccess() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                "cb9f36bf13f1e0aaf029c5f50db4e95f"
            ) != null
        ) {
            return
        }

        // The cost is measured from the startTime recorded when init began; for example, a start
        // at 1000 ms and success at 1450 ms logs 450.
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_init_cost",
            null,
            System.currentTimeMillis() - startTime,
            "step_channel_init"
        )

        ALogger.i("SdkInitHelper", "[osdk_init]channel init success")

        // A missing HostService or delegate skips the patch fetch silently, and the state change
        // below still happens.
        if (ProcessUtils.isInMainProcess(application)) {
            ServiceManager.getService(HostService::class.java)?.getFrankieDelegate()
                ?.fetchRemotePatch()
        }
        // INITIALIZED makes later SdkInitHelper.init calls stop early, and makes realInit skip its
        // work.
        StateManager.changeState(StateManager.State.INITIALIZED)
        callback?.onFinish()
    }


    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
