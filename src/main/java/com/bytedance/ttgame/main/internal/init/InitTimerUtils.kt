/*
 * Guards SDK initialization with one countdown check that polls about every two seconds for a
 * server device ID from TeaAgent. startTimer turns away overlapping calls through the shared
 * sIsInitializing flag. It then records the current effective network connection type into
 * netConnectionTypeList and starts the timer. When a device ID shows up, on a tick or at the
 * finish, a retry gets a success result directly, while a first attempt goes on through
 * BaseModuleIniter.initAfterDidReady. If none shows up before the timeout, a failure code chosen
 * from the network type is returned, and every outcome is reported through reportMonitor.
 */
package com.bytedance.ttgame.main.internal.init

import android.text.TextUtils
import com.bytedance.framwork.core.monitor.MonitorReporter
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.monitor.MonitorManager
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.CountDownTimer
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.ss.android.common.applog.TeaAgent
import timber.log.Timber
import java.util.LinkedList
import org.json.JSONObject

class InitTimerUtils {
    companion object {
        /**
         * Set on the first startTimer call and never reset here, so elapsed time for the timeout
         * event counts from the first attempt, retries included.
         */
        var START_TIME: Long = 0
        /**重试检查计时*/
        @Volatile
        var sIsInitializing = false
        /**
         * Holds samples of the effective connection type: one at start, one per tick and one at
         * finish. It is capped at 20 by addNetConnectionType and cleared on each start.
         */
        var netConnectionTypeList = LinkedList<Int>()
            private set

        fun startTimer(config: SdkConfig, callback: ICallback<SdkEngineCallback>?, retry: Boolean) {
            if (0L == START_TIME) {
                START_TIME = System.currentTimeMillis()
            }

            // Turns away the overlapping call without touching the running timer, which still
            // delivers the earlier call's result.
            if (sIsInitializing) {
                var result = SdkEngineCallback()
                result.code = -901004
                result.message =
                    if (isCnFlavor()) "正在初始化中，请勿重复初始化" else "Initializing, please do not repeat initialization"

                Timber.tag("gsdk_init").e("初始化失败,请勿重复初始化")
                callback?.onFailed(result)
                reportMonitor(1, result.code)
                return
            }

            // A configured timeout of 0 falls back to 33 seconds; for example 0 gives 33_000 ms
            // and 20000 gives 20_000 ms.
            val timeout = if(config.gsdkInitTimeout.toInt() == 0) 33_000L else config.gsdkInitTimeout.toLong()

            //sdk初始化超时，主动停止初始化检查
            val checkTimer =
                object : CountDownTimer(timeout, 2000) {
                    // Runs about every 2000 ms and returns early while the server device ID is
                    // still empty.
                    override fun onTick(l: Long) {
                        addNetConnectionType()
                        //服务端deviceId获取成功，停止初始化耗时检查
                        if (TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                            return
                        }

                        Timber.tag("gsdk_init").d("初始化已经成功,定时检查结束，返回初始化结果")
                        // Cancels the timer and clears the flag before reporting success, so a new
                        // startTimer can run afterwards.
                        cancel()
                        sIsInitializing = false
                        if (retry) {
                            callback?.onSuccess(getSucEngineResult(0, TeaAgent.getServerDeviceId(), ""))
                        } else {
                            BaseModuleIniter.initAfterDidReady(TeaAgent.getServerDeviceId(), false, false, callback!!)
                        }
                        reportMonitor(0, 0)
                    }

                    override fun onFinish() {
                        addNetConnectionType()
                        sIsInitializing = false
                        // A device ID that arrived after the last tick still counts as success
                        // here.
                        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                            Timber.tag("gsdk_init").d("初始化已经成功,定时检查结束，返回初始化结果")
                            if (retry) {
                                callback?.onSuccess(getSucEngineResult(0, TeaAgent.getServerDeviceId(), ""))
                            } else {
                                BaseModuleIniter.initAfterDidReady(TeaAgent.getServerDeviceId(), false, false, callback!!)
                            }
                            reportMonitor(0, 0)
                            return
                        }

                        // 上报异常
                        val end = System.currentTimeMillis()
                        if (0L == START_TIME) {
                            START_TIME = end
                        }
                        // The timeout event is sent only when at least the timeout has passed
                        // since START_TIME, which may belong to an earlier attempt; a setting of 0
                        // again means 33_000 ms.
                        config?.gsdkInitTimeout?.toLong()?.let {
                            val timeout = if(config.gsdkInitTimeout.toInt() == 0) 33_000L else it
                            if (end - START_TIME >= timeout) BaseModuleIniter.sendTimeoutEvent()
                        }
                        val result = SdkEngineCallback()
                        // An effective connection type below 3 gives -901003 (check network);
                        // anything else gives -901002 (timeout).
                        if (CronetDependAdapter.INSTANCE.getNetEffectiveConnectionType() < 3) {
                            result.code = -901003
                            result.message =
                                if (isCnFlavor()) "请检查您的网络连接，然后重试" else "Please check your network connection, please try again"
                            Timber.tag("gsdk_init").e("请检查您的网络连接，然后重试")
                        } else {
                            result.code = -901002
                            result.message =
                                if (isCnFlavor()) "初始化失败，超时请重试" else "init timeout"
                            Timber.tag("gsdk_init").e("初始化失败,定时检查停止")
                        }

                        reportMonitor(1, result.code)
                        // The failure reuses getSucEngineResult, with an empty did and the chosen
                        // code and message.
                        callback?.onFailed(getSucEngineResult(result.code, "", result.message))
                    }
                }

            // Resets the samples and takes the first one before the timer starts ticking.
            netConnectionTypeList.clear()
            addNetConnectionType()
            checkTimer.start()
            Timber.tag("gsdk_init").d("初始化检查，计时器开始")
            sIsInitializing = true
        }

        fun addNetConnectionType() {
            // Once 20 entries are held, later samples are dropped, not rotated in.
            if (netConnectionTypeList.size < 20) {
                netConnectionTypeList.add(CronetDependAdapter.INSTANCE.getNetEffectiveConnectionType())
            }
        }

        fun getSucEngineResult(code: Int, did: String, message: String) =
            SdkEngineCallback().apply {
                this.code = code
                this.did = did
                this.message = message
            }

        /**
         * Builds {status, error_code} and sends it as init_result_status and game_debug_monitor to
         * MonitorReporter, MonitorManager and, if registered, ISdkMonitorLogService. Callers here
         * pass status 0 for success and 1 for failure. Any exception is swallowed, so reporting
         * cannot break the callback flow.
         */
        fun reportMonitor(status: Int, errorCode: Int) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("status", status)
                jsonObject.put("error_code", errorCode)
                MonitorReporter.monitorService("init_result_status", jsonObject, JSONObject(), JSONObject())
                ModuleManager.getService(ISdkMonitorLogService::class.java)
                    ?.monitorEvent("init_result_status", jsonObject, JSONObject(), JSONObject())
                MonitorManager.monitorCommonLog("game_debug_monitor", jsonObject)
                ModuleManager.getService(ISdkMonitorLogService::class.java)
                    ?.monitorCommonLog("game_debug_monitor", jsonObject)
            } catch (e: Exception) {
            }
        }
    }


}
