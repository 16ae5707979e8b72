/*
 * Takes the emulator check result, stores it in the order params as the qrcode flag, starts order
 * creation, and then sends a log event with the check outcome and its timing. Both the success and
 * the failure paths create the order, so a failed check does not block payment; failure treats the
 * device as not an emulator. The order result goes to a PayService.OrderCallback bound to the
 * current session id, which must be non-null when the check returns.
 */
package com.bytedance.ttgame.module.pay

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.PayLogEventUtils
import com.bytedance.ttgame.channel.pay.OrderDataSource
import com.bytedance.ttgame.module.account.api.OrderParams
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import org.json.JSONObject
import timber.log.Timber

internal class EmulatorCheckCallback (
    private val params: OrderParams,
    private val source: OrderDataSource?,
    private val activity: Activity?,
    private val payService: PayService,
    private val info: RocketPayInfo,
    private val logObject: JSONObject,
    private val creatOrderStartTime:Long,
): IEmulatorCallback<Boolean>{


    override fun onSuccess(isEmulator: Boolean, emulatorType: String) {
        return onEmulatorResult(isEmulator,emulatorType)
    }

    private fun onEmulatorResult(isEmulator:Boolean, emulatorType: String) {
        Timber.tag("gsdk").w("check isEmulator onSuccess: $isEmulator, " + System.currentTimeMillis())
        params.qrcode = isEmulator
        // The order is created only when both source and activity are non-null; otherwise only the
        // log event below is sent.
        source?.let { activity?.let { it1 -> it.createOrder(it1, params, payService.OrderCallback(payService.mCurrentSessionId!!,info,activity)) } }
        val creatOrderEndTime=System.currentTimeMillis()
        if(isEmulator){
            logObject.put("simulator_result",1)
        }else{
            logObject.put("simulator_result",0)
        }
        logObject.put("error_code",0)
        logObject.put("error_msg", "success")
        // Measured from the caller's creatOrderStartTime to just after createOrder returns, in
        // milliseconds; for example, start 1000 and end 1350 gives 350.
        logObject.put("duration_simulator", creatOrderEndTime-creatOrderStartTime)
        PayLogEventUtils.simulatorResult(logObject)
    }

    override fun onFailed(gsdkError: GSDKError) {
        Timber.tag("gsdk").w("check isEmulator onFailed: $gsdkError,  " + System.currentTimeMillis())
        params.qrcode = false
        source?.let { activity?.let { it1 -> it.createOrder(it1, params, payService.OrderCallback(payService.mCurrentSessionId!!,info, activity)) } }
        val creatOrderEndTime=System.currentTimeMillis()
        // Unlike the success path, simulator_result is forced to 0, and error_code and error_msg
        // come from the GSDKError.
        logObject.put("simulator_result",0)
        logObject.put("duration_simulator", creatOrderEndTime-creatOrderStartTime)
        logObject.put("error_code",gsdkError.code)
        logObject.put("error_msg", gsdkError.message)
        PayLogEventUtils.simulatorResult(logObject)
    }

}
