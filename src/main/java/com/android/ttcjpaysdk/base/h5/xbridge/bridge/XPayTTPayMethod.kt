/*
 * Bridges ttcjpay.ttpay from H5 to the host's IGeneralPay held by CJPayCallBackCenter. callNative
 * reads the payment fields, sets the shared static did and aid on CJPayHostInfo, and builds
 * per-call host info from the context and risk params. It then calls pay with the source tag
 * from_h5. The pay callback forwards code, msg and data to H5 and then may release the callback
 * center.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.h5.utils.CJPayXBridgeUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.android.ttcjpaysdk.ttcjpayapi.IGeneralPay
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.ttpay")
class XPayTTPayMethod : IXPayBaseMethod() {
    private val name = "ttcjpay.ttpay"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, params: JSONObject, callback: ICJPayXBridgeCallback) {
        val sdkInfo = params.optString("sdk_info")
        // A missing service becomes -1 and a missing ext becomes {}. Other absent string fields
        // become empty strings.
        val service = params.optInt("service", -1)
        val subWay = params.optString("sub_way", "")
        val ext = params.optString("ext", "{}")
        val referer = params.optString("referer", "")
        val did = params.optString("did")
        val aid = params.optString("aid")
        val riskInfoParams = CJPayXBridgeUtils.convertJsonToMap(params.optJSONObject("riskInfoParams"))
        val result = hashMapOf<String, Any>()
        val generalPay = CJPayCallBackCenter.getInstance().generalPay
        // Without a registered generalPay, the call fails at once with an empty result map.
        if (generalPay != null) {
            val hostInfo = CJPayHostInfo().apply { setContext(context); setRiskInfoParams(riskInfoParams) }
            CJPayHostInfo.did = did
            CJPayHostInfo.aid = aid
            // The context is cast with as, so a context that is not an Activity throws
            // ClassCastException here.
            generalPay.pay(
                context as Activity,
                sdkInfo,
                service,
                subWay,
                referer,
                ext,
                "from_h5",
                CJPayHostInfo.helper.toPayParams(hostInfo),
                object : IGeneralPay.IGeneralPayCallback {
                    override fun onResult(code: Int, msg: String?, data: String?) {
                        try {
                            result["code"] = code
                            result["msg"] = msg ?: ""
                            result["data"] = data ?: ""
                            callback.success(result)
                        } catch (e: Exception) {
                            // If success throws, fail receives the same map, which by then holds
                            // some or all of code, msg and data.
                            callback.fail(result)
                        }
                        // The callback center is released after every result except when service
                        // is 200. For example, service -1 releases it, while 200 leaves it in
                        // place.
                        if (service != 200) {
                            CJPayCallBackCenter.getInstance().release()
                        }
                    }
                }
            )
        } else {
            callback.fail(result)
        }
    }
}
