/*
 * Receives the outcome of a cloud-game payment and hands it to PayService for the shared result
 * handling. On success it also reports the order to the data-link service. OrderCallback2 creates
 * it with the pay info and the uptime taken when billing started.
 */
package com.bytedance.ttgame.module.pay

import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import timber.log.Timber

internal class CloudPayCallback (
    private val payService: PayService,
    private val info: RocketPayInfo,
    private val pay_billing_time:Long,
    private val callback: IPayCallback<RocketPayResult>?
) : IChannelCallback<ChannelPayResult> {
    override fun onResult(code: Int, result: ChannelPayResult?) {
        handlePayResult(code, result)
    }

    private fun handlePayResult(code: Int, result: ChannelPayResult?) {
        Timber.tag("{PayService}").d("isDouyinLiveAndCloud pay end code:"+ code+ " extra:"+result)
        // The shared handler is called for every code, so it runs before any data-link report is
        // attempted.
        payService.handleAdapterPayRes(code,result,info, pay_billing_time,callback)
        if(code==0){
            val oSdkDatalinkAdapt = ModuleManager.getService(IOSDKDataLinkService::class.java)
            // Only code 0 reaches here. If the data-link service is not registered, nothing is
            // reported, and a null result passes a null order id.
            oSdkDatalinkAdapt?.onPay(info.sdkOpenId, info.roleId, result?.orderId, info.amount, info.productId, "", "")
        }
    }
}
