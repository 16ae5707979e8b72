/*
 * Channel initialization callback that only logs the result code under the PayService tag and
 * drops the result string, so nothing further is notified.
 */
package com.bytedance.ttgame.module.pay

import com.bytedance.ttgame.channelapi.IChannelCallback
import timber.log.Timber

@Suppress("FunctionName")
class ChannelInitLogCallback () : IChannelCallback<String> {
    override fun onResult(code: Int, result: String?) {
        return logChannelInitResult(code,result)
    }

    private fun logChannelInitResult(code: Int,result: String?) {
        Timber.tag("{PayService}").d("isDouyinLiveAndCloud渠道初始化结果: code: $code")
    }
}
