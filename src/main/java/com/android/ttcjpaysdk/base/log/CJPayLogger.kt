/*
 * Writes to android.util.Log at four levels, turning a null message into "".
 */
package com.android.ttcjpaysdk.base.log

import android.util.Log

/**
 * The SDK's log; entries of the SDK itself carry the "CJPay" tag prefix.
 */
object CJPayLogger {
    /**
     * An SDK log prefixes its tag, so "Pay" becomes "CJPayPay"; a host log keeps "Pay" as it is,
     * and a null tag becomes "CJPay" either way.
     */
    private fun tag(tag: String?, isSdkLog: Boolean) = if (isSdkLog) "CJPay" + (tag ?: "") else tag ?: "CJPay"

    /**
     * Always logs as the SDK, at info level.
     */
    @JvmStatic
    fun i(tag: String?, msg: String?) = info(tag, msg, true)

    @JvmStatic
    @JvmOverloads
    fun info(tag: String?, msg: String?, isSdkLog: Boolean = true) {
        Log.i(tag(tag, isSdkLog), msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, isSdkLog: Boolean = true) {
        Log.w(tag(tag, isSdkLog), msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, isSdkLog: Boolean = true) {
        Log.e(tag(tag, isSdkLog), msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String?, isSdkLog: Boolean = true) {
        Log.d(tag(tag, isSdkLog), msg ?: "")
    }

    /**
     * Writes at debug level.
     */
    @JvmStatic
    fun log(tag: String?, msg: String?, isSdkLog: Boolean) = debug(tag, msg, isSdkLog)
}
