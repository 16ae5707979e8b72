/*
 * Forwards each success or failure result, unchanged and on the calling thread, to the wrapped
 * Boolean callback; ProtocolService holds one in iLicenseUpdateCallback while a license update
 * guide is pending.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import com.bytedance.ttgame.framework.module.callback.ICallback

class LicenseUpdateCallback(private val callback: ICallback<Boolean>
): ICallback<Boolean> {

    override fun onSuccess(result: Boolean?) {
        handleSuccess(result)
    }

    override fun onFailed(result: Boolean?) {
        handleFailure(result)

    }

    fun handleSuccess(result: Boolean?) {
        callback.onSuccess(result)
    }

    fun handleFailure(result: Boolean?) {
        callback.onFailed(result)
    }
}
