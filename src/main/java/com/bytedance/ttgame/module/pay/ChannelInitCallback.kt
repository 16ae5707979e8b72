/*
 * Logs a channel initialization result code and passes the code and result string on to an
 * optional wrapped callback; without one, the result is only logged.
 */
package com.bytedance.ttgame.module.pay

import com.bytedance.ttgame.channelapi.IChannelCallback
import timber.log.Timber

@Suppress("FunctionName")
class ChannelInitCallback (
    private val callback: IChannelCallback<String>?
) : IChannelCallback<String> {
    override fun onResult(code: Int, result: String?) {
        return onChannelInitResult(code,result)
    }

    private fun onChannelInitResult(code: Int,result: String?) {
        Timber.tag("{PayService}").d("渠道初始化结果: code: $code")
        callback?.onResult(code,result)
    }
}
