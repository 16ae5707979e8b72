/*
 * Turns any uncaught exception from the compliance real-name coroutine into a failure report and a
 * callback result. Because of this, the caller of requestComplianceRealNameAuth still hears back
 * when the verify flow throws.
 */
package com.bytedance.ttgame.module.compliance.impl.realname

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import gsdk.impl.compliance.realname.RealNameEventReporter
import gsdk.impl.compliance.realname.RealNameLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key so that coroutine machinery finds this element in
 * the launch context. type is the entrance type (1 or 2) that is reported with the error.
 */
internal class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val type: Int,
    private val callback: IRealNameCallback
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (PatchProxy.proxy(arrayOf(context,exception), this, changeQuickRedirect, false, "61a5f9e6f6256bc7635f1531fa0c7830") != null) return
        RealNameLog.warn(RealNameService.TAG, "common Exception!!!!: " + exception.localizedMessage)
        // The report and the callback always get code -105999 and the same fixed message, whatever
        // the exception was. Only the log keeps the exception's own message.
        RealNameEventReporter.reportAuthError(-105999, "CoroutineScope launch exception", type, false)
        callback.onResult(GSDKError(-105999, "CoroutineScope launch exception"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
