/*
 * Receives the outcome of loading the optional IAppLogInitService, which
 * SdkInitHelper.fetchDidAndReinit requests when AppLog has no device id yet. On success it runs
 * the service's init with the same activity and callback, then records an osdk_monitor_fetch_did
 * event with result_type 1. On failure it logs, reports -3 to the caller, and records result_type
 * 0. For a non-null throwable it also passes the error to the monitor service's
 * ensureNotReachHere. Both events carry the time since startTime, which is the start of the whole
 * init, not of the fetch.
 */
package com.bytedance.ttgame.tob.common.host.main

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.api.monitor.IMonitorService
import com.bytedance.ttgame.tob.common.host.base.api.service.OptionalServiceManager
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FetchDidCallback(
        private val activity: Activity,
        private val callback: ApiCallback?,
        private val startTime: Long
) : OptionalServiceManager.ServiceCallback<IAppLogInitService> {

    override fun onSuccess(service: IAppLogInitService) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(service),
                this,
                patchRedirect,
                false,
                "1c3972bc2c21f62588e1474a2339a2e8"
            ) != null
        ) {
            return
        }
        onServiceReady(service)
    }

    override fun onFailed(e: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(e),
                this,
                patchRedirect,
                false,
                "8c2a62c6f64cbf0a8c68aceee4c89f8c"
            ) != null
        ) {
            return
        }
        ALogger.w("SdkInitHelper", "[osdk_init]fetchDeviceIdAndReinit, get IAppLogInitService failed: $e")
        // The caller hears of the failure before the monitor event is sent; this method changes no
        // state, so whatever SdkInitHelper set before the fetch remains.
        callback?.onError(-3, "get IAppLogInitService failed: $e")

        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_fetch_did",
            mapOf("result_type" to "0"),
            System.currentTimeMillis() - startTime
        )

        // A null throwable still produces the error callback and the event, but nothing goes to
        // ensureNotReachHere.
        if (e != null) {
            com.bytedance.ttgame.tob.framework.service.common.ServiceManager.getService(
                IMonitorService::class.java
            ).ensureNotReachHere("SdkInitHelper", e.toString(), e)
        }
    }

    fun onServiceReady(service: IAppLogInitService) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(service),
                this,
                patchRedirect,
                false,
                "441ec7149162b85ac5f1be86f5b5c50d"
            ) != null
        ) {
            return
        }

        ALogger.d("SdkInitHelper", "[osdk_init]fetchDeviceIdAndReinit, get service success")

        // The callback is handed on unchanged. In SdkInitHelper.init, a callback that is an
        // InitCallbackWrapper counts as a re-entry after the did stage, which is what lets init
        // proceed while the state is INITIALIZING_DID.
        service.init(activity, callback)
        // The success event is sent after service.init returns, so its cost includes the time
        // spent inside that call.
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_fetch_did",
            mapOf("result_type" to "1"),
            System.currentTimeMillis() - startTime
        )
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
