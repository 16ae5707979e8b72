/*
 * Handles the create-order response. On success it logs, takes the billing start time and starts
 * payment either through the cloud-game service or through PayService's channel adapter; both
 * paths end in PayService.handleAdapterPayRes. On failure it maps the response code into a pay
 * error for the game callback and sends a create-order failure event. A success call with a null
 * response is reported as a failure with a fixed error code.
 */
package com.bytedance.ttgame.module.pay

import android.app.Activity
import android.os.SystemClock
import com.bytedance.ttgame.channel.event.PayAppLogEventUtils
import com.bytedance.ttgame.channel.event.PayLogEventUtils
import com.bytedance.ttgame.channel.pay.PayInnerTools
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.osdk.api.IOSDKCloudGameService
import com.bytedance.ttgame.module.pay.api.OrderResponse
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

internal class OrderCallback2(
    private val info: RocketPayInfo?,
    private val callback: IPayCallback<RocketPayResult>?,
    private val payService: PayService,
    private val activity: Activity?
) : ICallback<OrderResponse> {

    override fun onSuccess(o: OrderResponse?) {
        return handleOrderSuccess(o)
    }

    private fun handleOrderSuccess(response: OrderResponse?) {
        if (response == null) {
            // Without a response there is no pay info to pay with, so the game gets a failure; the
            // product id is empty when info is also null.
            return callback!!.onFailed(RocketPayResult().apply {
                this.gsdkError = PayInnerTools.convertOrderError(-397000, "success, but OrderResponse is null")
                this.gameProductId = info?.productId ?: ""
            })
        }
        PayLogEventUtils.payCreateOrder(info!!, JSONObject())
        Timber.tag("gsdk_pay").d("create order success")
        // Taken from uptime before payment starts and passed on with the result on both paths.
        val pay_billing_time = SystemClock.uptimeMillis()
        PayAppLogEventUtils.sendPayStart(info)
        if(payService.isDouyinLiveAndCloud) {
            Timber.tag("{PayService}").d("isDouyinLiveAndCloud pay begin")
            // If no service is registered under "cloudgame", no payment starts and no callback is
            // invoked.
            val cloudApi: IOSDKCloudGameService? = ModuleManager.getService(IOSDKCloudGameService::class.java, "cloudgame")
            cloudApi?.pay(activity, response.payInfo,info.productId,info.extraInfo, CloudPayCallback(payService, info, pay_billing_time, callback))
        }else{
            // If channelAdapterPay is null, no payment starts and the game callback is never
            // called.
            payService.channelAdapterPay?.pay(activity, response.payInfo, info.productId,info.extraInfo){
                    code, result ->
                payService.handleAdapterPayRes(code, result, info, pay_billing_time, callback)
            }
        }
    }

    override fun onFailed(o: OrderResponse?) {
        return handleOrderFailure(o!!)
    }

    private fun handleOrderFailure(response: OrderResponse) {
        Timber.tag("gsdk_pay").e("create order fail, error code = " + response.code +
                " error msg = " + response.msg + "did = " + RocketCn.getInstance().getInstallID(ModuleManager.getService(IMainInternalService::class.java)!!.getAppContext()))
        var code = response.code
        // A response code of -1 reaches the game as -390001, but the failure event below still
        // logs the original -1.
        if (code == -1) {
            code = -390001
        }
        callback!!.onFailed(RocketPayResult().apply {
            this.gsdkError = PayInnerTools.convertOrderError(code, response.msg)
            this.gameProductId = info?.productId ?: ""
        })
        val extra = JSONObject()
        try {
            extra.put("error_code", response.code.toString())
            extra.put("error_msg", response.msg)
        } catch (ignore: JSONException) {
        }
        // Sent after the game callback has already been told of the failure.
        PayLogEventUtils.payCreateOrderFail(info!!, extra)
    }

}
