/*
 * Reports a failed channel init. Passed as the error function to the channel's init, it sets
 * StateManager to INIT_FAIL and logs the channel's own status and message. It then forwards the
 * message to the caller with the fixed code -3 instead of the channel status.
 */
package com.bytedance.ttgame.tob.common.host.main

import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ChannelInitErrorCallback(
    private val callback: ApiCallback?
) : (Int, String) -> Unit {

    override fun invoke(status: Int, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(status, msg), this, patchRedirect, false, "aae03db35408524312539500cf81d9cc") != null) {
            return
        }
        onChannelInitError(status, msg)
    }

    fun onChannelInitError(status: Int, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(status, msg), this, patchRedirect, false, "73eb9284d798a0f60ef7a7a21723129c") != null) {
            return
        }

        // INIT_FAIL lets a later SdkInitHelper.init move back to INITIALIZING_PRE_INIT and run the
        // stages again.
        StateManager.changeState(StateManager.State.INIT_FAIL)
        ALogger.e("SdkInitHelper", "[osdk_init]channel init error, code = $status, msg = $msg")
        // The channel's status appears only in the log; the caller always receives -3.
        callback?.onError(-3, msg)
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
