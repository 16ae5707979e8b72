/*
 * Continues init once the channel's preInit reports back with a success flag and a message. It
 * records the pre-init cost and stops with error -2 on failure. When the SDK is ready, it instead
 * marks privacy as agreed in CommonCoreData and starts the host's Npth and salvage-log delegates.
 * It then branches on whether AppLog already has a device id. Without one it sets INITIALIZING_DID
 * and asks SdkInitHelper to fetch the id and re-run init; with one it goes straight to
 * SdkInitHelper.initOnDidGot. isRecursion only tags the monitor events.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.app.Activity
import android.text.TextUtils
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.main.plugin.PluginUpdateManager
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreInitCallback(
        private val isRecursion: Boolean,
        private val startTime: Long,
        private val callback: ApiCallback?,
        private val activity: Activity
) : (Boolean, String?) -> Unit {

    override fun invoke(status: Boolean, msg: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(status, msg),
                this,
                patchRedirect,
                false,
                "bdb1929bf762bed292371b9bb778bbae"
            ) != null
        ) {
            return
        }
        onPreInitFinished(status, msg)
    }

    fun onPreInitFinished(status: Boolean, msg: String?) {
        // Here the Boolean is passed to the patch lookup as a byte, 1 or 0.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (status) 1 else 0).toByte(), msg),
                this,
                patchRedirect,
                false,
                "6522d862dbe311daf43fbc0eb9d7163e"
            ) != null
        ) {
            return
        }

        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_init_cost",
            mapOf(
                "status" to status.toString(),
                "recursion" to isRecursion.toString()
            ),
            System.currentTimeMillis() - startTime,
            "step_pre_init"
        )

        // This method changes no state on failure; only the callback learns of it, with code -2
        // and the channel's message, which may be null.
        if (!status) {
            ALogger.w("SdkInitHelper", "[osdk_init]Init was interrupted due to $msg")
            callback?.onError(-2, msg)
            return
        }

        // Plugin updates are told of privacy agreement when the omnichannel tip should show or the
        // SDK is ready; only the second case also runs the block below.
        if (CommonCoreData.getInstance().shouldShowOmnichannelTip() || CommonCoreData.getInstance()
                .isSdkReady()
        ) {
            PluginUpdateManager.onPrivacyAgreed()
        }
        if (CommonCoreData.getInstance().isSdkReady()) {
            ALogger.i("SdkInitHelper", "[osdk_init]privacy protocol is first agreed")
            CommonCoreData.getInstance().setPrivacyAgreed(true)

            // Either delegate may be null and is then skipped; a missing HostService skips both.
            val mHostService: HostService? = ServiceManager.getService(HostService::class.java)
            if (mHostService != null) {
                mHostService.getNpthDelegate()?.initNpth(activity)
                mHostService.getSalvageLogDelegate()?.initSalvageLog(activity)
            }

            // This second event uses the same start time, so its cost includes the pre-init step
            // and the delegate start-up above.
            GBSDKMonitor.monitorInitEvent(
                "osdk_monitor_init_cost",
                mapOf(
                    "status" to "$status",
                    "recursion" to "$isRecursion"
                ),
                System.currentTimeMillis() - startTime,
                "step_privacy_agreed"
            )
        }

        // A null or empty did, both of which TextUtils.isEmpty reports as empty, sends init down
        // the fetch path.
        val gotDid = !TextUtils.isEmpty(
            ServiceManager.getService(IAppLogService::class.java).getDid()
        )
        if (!gotDid) {
            // The state must be set before fetching: while it is INITIALIZING_DID,
            // SdkInitHelper.init drops calls with a plain callback. For an InitCallbackWrapper, it
            // continues to initOnDidGot once a did exists.
            StateManager.changeState(StateManager.State.INITIALIZING_DID)
            SdkInitHelper.fetchDidAndReinit(activity, callback, startTime)
        } else {
            SdkInitHelper.initOnDidGot(activity, callback, startTime)
        }
    }


    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
