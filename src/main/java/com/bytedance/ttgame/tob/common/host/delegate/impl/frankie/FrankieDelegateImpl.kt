/*
 * Satisfies the FrankieDelegate contract with methods that only write an info log line and start
 * no patch work.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl.frankie

import android.content.Context
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.FrankieDelegate
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

class FrankieDelegateImpl : FrankieDelegate {

    companion object {
        private const val TAG = "GSDKFrankieDelegateImpl"
    }

    /**
     * Always returns false, whatever isMainProcess is.
     */
    override fun init(app: Context, isMainProcess: Boolean): Boolean {
        ALogger.i(TAG, "init call isMainProcess=$isMainProcess")
        return false
    }

    override fun loadLocalPatch() {
        ALogger.i(TAG, "loadLocalPatch call")
    }

    override fun fetchRemotePatch() {
        ALogger.i(TAG, "fetchRemotePatch call")
    }
}
