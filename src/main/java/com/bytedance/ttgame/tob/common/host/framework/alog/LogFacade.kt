/*
 * Forwards log calls at five levels to a LoggerWriter obtained from the host service, and drops
 * them when that writer is null.
 */
package com.bytedance.ttgame.tob.common.host.framework.alog

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LoggerWriter
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

object LogFacade {

    // Resolved from the host service on first use
    private val writerLazy = lazy { ServiceManager.getService(HostService::class.java).aLoggerDelegate.loggerWriter }

    /**
     * The lazy keeps its first result, so a writer that is null on the first log call stays null
     * and every later call is skipped too.
     */
    private fun getWriter(): LoggerWriter? {
        return writerLazy.value
    }

    @JvmStatic
    fun verbose(tag: String, msg: String, throwable: Throwable? = null) {
        getWriter()?.v(tag, msg, throwable)
    }

    @JvmStatic
    fun debug(tag: String, msg: String, throwable: Throwable? = null) {
        getWriter()?.d(tag, msg, throwable)
    }

    @JvmStatic
    fun info(tag: String, msg: String, throwable: Throwable? = null) {
        getWriter()?.i(tag, msg, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        getWriter()?.e(tag, message, throwable)
    }

    @JvmStatic
    fun warn(tag: String, msg: String, throwable: Throwable? = null) {
        getWriter()?.w(tag, msg, throwable)
    }

    /**
     * Java cannot use Kotlin default arguments here, so these overloads give it two-argument
     * forms; Kotlin calls with two arguments also resolve to them.
     */
    @JvmStatic
    fun verbose(tag: String, msg: String) = verbose(tag, msg, null)

    @JvmStatic
    fun debug(tag: String, msg: String) = debug(tag, msg, null)

    @JvmStatic
    fun info(tag: String, msg: String) = info(tag, msg, null)

    @JvmStatic
    fun error(tag: String, message: String) = error(tag, message, null)

    @JvmStatic
    fun warn(tag: String, msg: String) = warn(tag, msg, null)
}
