/*
 * Hands the host's logger to the SDK's logging API through a single forwarding writer. The host
 * logger is looked up from HostApiInjector on the first log call and kept once it is non-null.
 * Each writer method asks getOsdkLogger() for it on every call. When no host logger exists,
 * messages are dropped.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.alog

import android.content.Context
import com.bytedance.osdk.inner.host_api.HostLogger
import com.bytedance.osdk.inner.host_api.injector.HostApiInjector
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.ALoggerDelegate
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LoggerWriter

class ALoggerDelegateImpl : ALoggerDelegate {

    private var osdkLogger: HostLogger? = null

    /**
     * While the cached value is null, each call asks HostApiInjector again, so a logger registered
     * later is still picked up.
     */
    fun getOsdkLogger(): HostLogger? {
        if (osdkLogger == null) {
            osdkLogger = HostApiInjector.instance.getLogger()
        }
        return osdkLogger
    }

    /**
     * Does nothing; the logger is fetched on first use instead, so no call order is needed.
     */
    override fun initALogger(context: Context) {

    }

    /**
     * Built on first getLoggerWriter() call; every later call returns this same instance.
     */
    private val loggerWriterLazy =lazy { ForwardingLoggerWriter() }

    private val forwardingWriter
        get() = loggerWriterLazy.value

    override fun getLoggerWriter(): LoggerWriter {
        return forwardingWriter
    }
    /**
     * Inner class so each call can reach the outer getOsdkLogger().
     */
    private inner class ForwardingLoggerWriter : LoggerWriter {
        /**
         * v, d and i drop tr; only w and e pass the throwable on.
         */
        override fun v(tag: String, msg: String, tr: Throwable?) {
            getOsdkLogger()?.verbose(tag, msg)
        }

        override fun d(tag: String, msg: String, tr: Throwable?) {
            getOsdkLogger()?.debug(tag, msg)
        }

        override fun i(tag: String, msg: String, tr: Throwable?) {
            getOsdkLogger()?.info(tag, msg)
        }

        override fun w(tag: String, msg: String, tr: Throwable?) {
            getOsdkLogger()?.warn(tag, msg, tr)
        }

        override fun e(tag: String, msg: String, tr: Throwable?) {
            getOsdkLogger()?.error(tag, msg, tr)
        }

    }

}
