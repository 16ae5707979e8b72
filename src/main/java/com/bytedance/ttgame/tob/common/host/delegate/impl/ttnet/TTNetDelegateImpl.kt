/*
 * Connects the host's network setup calls to the shared retrofit service, registering the
 * interceptor that skips common parameters once per delegate instance. The init call does no work
 * and reports success.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.ttnet

import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.TTNetDelegate
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import java.util.concurrent.atomic.AtomicBoolean

class TTNetDelegateImpl : TTNetDelegate {
    companion object {
        private const val logTag = "GSDKTTNetDelegateImpl"

        private fun addInterceptorNotTTNetGlobal(): Interceptor {
            ALogger.i(logTag, "callOutterHostPrepareNetwork addInterceptorNotTTNetGlobal call")
            return NoCommonParamInterceptor()
        }
    }
    /**
     * The flag is per instance, so a second TTNetDelegateImpl would register the interceptor
     * again.
     */
    private val interceptorAdded = AtomicBoolean(false)

    override fun callOutterHostPrepareNetwork() {
        // compareAndSet lets only the first caller register, even when calls race; later calls
        // only log.
        if (interceptorAdded.compareAndSet(false, true)) {
            ALogger.i(logTag, "callOutterHostPrepareNetwork call addInterceptor")
            // A factory lambda is passed, so each time the service invokes it, a new
            // NoCommonParamInterceptor is built instead of one being shared.
            ServiceManager.getService(IRetrofitService::class.java).addInterceptorNotTTNetGlobal(
                { addInterceptorNotTTNetGlobal() },
                true
            )
        } else {
            ALogger.i(logTag, "callOutterHostPrepareNetwork call Noting ")
        }
    }

    override fun callOutterHostInitNetwork(): Boolean {
        ALogger.i(logTag, "callOutterHostInitNetwork call Nothing")
        // Always returns true, with no setup done here.
        return true
    }
}
