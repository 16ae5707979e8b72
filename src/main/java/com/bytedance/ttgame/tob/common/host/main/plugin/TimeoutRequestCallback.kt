/*
 * Wraps a Zeus RequestCallback so that onFinished gets either the real result or, if no result
 * arrives before a main-thread timer fires, a timeout call with isTimeout true and null data. The
 * finished flag lets only the first of the two paths call onFinished, and a late result is logged
 * and dropped.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.volcengine.zeus.download.PluginDownloadBean
import com.volcengine.zeus.download.RequestCallback

abstract class TimeoutRequestCallback(timeOutMillis: Int) : RequestCallback {

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable: Runnable = Runnable {
        // 超时仍未回调时，主动以超时结果回调
        if (!finished) {
            ALogger.w("RequestCallbackEx", "[osdk_zeus_w]auto callback on timeout!")
            finished = true
            onFinished(true, null)
        }
    }
    private var finished = false

    init {
        // The timer starts as soon as the object is built; a non-positive timeout such as 0 falls
        // back to 5000 ms.
        handler.postDelayed(timeoutRunnable, if (timeOutMillis > 0) timeOutMillis.toLong() else 5000)
    }

    abstract fun onFinished(isTimeout: Boolean, remoteData: List<PluginDownloadBean>?)

    override fun result(remoteData: List<PluginDownloadBean>?) {
        // Cancels the pending timeout so it cannot fire after a real result has been handled.
        handler.removeCallbacks(timeoutRunnable)
        if (!finished) {
            finished = true
            onFinished(false, remoteData)
        } else {
            ALogger.w("RequestCallbackEx", "[osdk_zeus_w]callback from zeus, already auto callback on timeout, ignore this!")
        }
    }
}
