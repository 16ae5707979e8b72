/*
 * Collects the callbacks of SDK init calls in one shared set and passes the init result on to all
 * of them. wrapCallback stores the caller's callback and returns a fresh wrapper that keeps only
 * the start time. Whichever wrapper receives onFinish or onError first notifies every stored
 * callback and clears the set. It then records the elapsed time with the monitor, sends an
 * init-result event and a channel-consistency event, and flushes the app log on the disk executor.
 */
package com.bytedance.ttgame.tob.common.host.main

import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.monitor.GBSDKMonitor
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

class InitCallbackWrapper(val startTime: Long) : ApiCallback {

    companion object InitCallbackWrapperFactory {
        private const val TAG = "InitCallbackWrapper"
        /**
         * Shared by all wrappers. Because it is a set, the same callback object registered twice
         * is notified once. Copy-on-write iteration walks a snapshot, so other threads can add
         * callbacks while a notify loop runs.
         */
        @JvmField
        val callbacks = CopyOnWriteArraySet<ApiCallback>()

        @JvmStatic
        private fun flushAppLogOnInit() {
            val appLogService: IAppLogService =
                ServiceManager.getService(IAppLogService::class.java)
            appLogService.flush()
        }

        @JvmStatic
        private fun flushAppLogAfterChannelCheck() {
            val appLogService: IAppLogService =
                ServiceManager.getService(IAppLogService::class.java)
            appLogService.flush()
        }

        fun wrapCallback(callback: ApiCallback?, startTime: Long): ApiCallback {
            var apiCallback = callback
            // Passing a wrapper back in returns it unchanged instead of nesting it inside another
            // wrapper.
            if (apiCallback is InitCallbackWrapper) {
                return apiCallback
            }
            // A null callback is skipped, but a wrapper is still returned, so the init flow always
            // has a callback to call.
            if (apiCallback != null) {
                callbacks.add(apiCallback)
            }
            // The new wrapper keeps no link to the callback it came from; it notifies the whole
            // shared set.
            apiCallback = InitCallbackWrapper(startTime)

            return apiCallback
        }

        fun clearCallbacks() {
            callbacks.clear()
        }
    }

    override fun onFinish() {
        for (cb in callbacks) {
            ALogger.i(TAG, "[osdk_init]InitCallbackWrapper.onSuccess inner=> $cb")
            cb?.onFinish()
        }
        ALogger.i(TAG, "[osdk_init]InitCallbackWrapper.onSuccess callbackSet.size=${callbacks.size}")
        // Clearing after the loop stops a later result on another wrapper from notifying these
        // callbacks again.
        clearCallbacks()

        // monitor init cost
        val monitorCostTime =
            System.currentTimeMillis() - startTime
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_init_cost",
            mapOf("result_type" to "1"),
            monitorCostTime,
            "step_init_result"
        )

        // report init success to app-log
        val eventCostTime = (System.currentTimeMillis() - startTime).toInt()
        reportInitResult(true, 0, "", eventCostTime)

        // report cr to app-log
        reportChannelCheck()
    }

    override fun onError(code: Int, message: String?) {
        // The state is set to INIT_FAIL before any callback runs, so the callbacks already see the
        // failed state.
        StateManager.changeState(StateManager.State.INIT_FAIL)
        for (cb in callbacks) {
            ALogger.i(TAG, "[osdk_init]InitCallbackWrapper.onFailed inner=> $cb")
            cb?.onError(code, message)
        }
        ALogger.i(
            TAG, "[osdk_init]InitCallbackWrapper.onFailed callbackSet.size=${callbacks.size} "
                    + "$code $message"
        )
        clearCallbacks()

        // monitor init cost
        val monitorCostTime =
            System.currentTimeMillis() - startTime
        GBSDKMonitor.monitorInitEvent(
            "osdk_monitor_init_cost",
            mapOf("result_type" to "0", "error_code" to code, "error_message" to message.toString()),
            monitorCostTime,
            "step_init_result"
        )

        // report init fail to app-log
        val eventCostTime = (System.currentTimeMillis() - startTime).toInt()
        reportInitResult(false, code, message ?: "", eventCostTime)

        // report cr to app-log
        reportChannelCheck()
    }


    // report app-log
    private fun reportInitResult(
        success: Boolean,
        failStatus: Int,
        failMsg: String,
        costTime: Int
    ) {
        // Any failure while building or sending the event is swallowed, so reporting cannot
        // disturb the callbacks that were already notified.
        try {
            val params = JSONObject()
            params.put("result", if (success) "success" else "fail")
            params.put("fail_status", failStatus)
            params.put("fail_msg", failMsg)
            params.put("cost_time", costTime)
            CommonCoreData.getInstance().sendEvent("game_initialize", params)

            // The flush runs on the disk IO executor, after sendEvent was called on the current
            // thread.
            AppExecutors.getInstance().diskIO().execute(Runnable {
                flushAppLogOnInit()
            })
        } catch (ignored: Throwable) {

        }
    }


    private fun reportChannelCheck() {
        try {
            val isCloudGame =
                ServiceManager.getService(ICoreDataService::class.java).isRunningCloud()
            val channel = ServiceManager.getService(ICoreDataService::class.java).getPackageChannel()
            val isCloudTest = ServiceManager.getService(ICoreDataService::class.java).isCloudTest()

            var isSuccess = true
            var failStatus = 0
            var failMsg = "success"
            // fail_status is 1 when running in the cloud with another channel and 2 when the
            // channel is cloud_game outside the cloud. Otherwise it is 0, for example when not in
            // the cloud with a channel other than cloud_game.
            if (isCloudGame && channel != "cloud_game") {
                // 云游戏内，但是本身不是云游戏渠道
                isSuccess = false
                failStatus = 1
                failMsg = "is running cloud but channel is $channel"
            } else if (!isCloudGame && channel == "cloud_game") {
                // 不在云游戏内，但是是云游戏渠道
                isSuccess = false
                failStatus = 2
                failMsg = "is not running cloud but channel is $channel"
            }
            val params = JSONObject()
            params.put("result", if (isSuccess) "success" else "fail")
            params.put("fail_status", failStatus)
            params.put("fail_msg", failMsg)
            params.put("is_running_cloud", (if (isCloudGame) 1 else 0))
            params.put("channel", channel)
            params.put("is_cloud_test", (if (isCloudTest) 1 else 0))

            ServiceManager.getService(ICoreDataService::class.java)
                .sendLog("cg_parse_channel", params)


            AppExecutors.getInstance().diskIO().execute(Runnable {
                flushAppLogAfterChannelCheck()
            })
        } catch (ignored: Throwable) {

        }
    }

    /**
     * Only notifies the callbacks and clears the set; no state change, monitor call or app-log
     * report happens on this path.
     */
    fun onSuccessLight() {
        for (cb in callbacks) {
            ALogger.i(TAG, "[osdk_init]InitCallbackWrapper.onSuccessLight inner=> $cb")
            cb?.onFinish()
        }
        ALogger.i(TAG, "[osdk_init]InitCallbackWrapper.onSuccessLight callbackSet.size=${callbacks.size}")
        clearCallbacks()
    }
}
