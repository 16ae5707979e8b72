/*
 * Handles the web bridge call "ttcjpay.ocr": it looks up the OCR service, reads merchant, app,
 * device and risk fields from the bridge params, and hands off to one of three helpers chosen by
 * "type". Each helper starts a different scan on the service and turns the service's string result
 * into a map with a numeric "code" for the page. The host info and the risk JSON are built once
 * here and passed to whichever helper runs. The did and aid values are set on CJPayHostInfo
 * itself, not on the instance built for this call.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.h5.utils.CJPayXBridgeUtils
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayOCRService
import com.android.ttcjpaysdk.base.service.ICJPayServiceRetCallBack
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONException
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.ocr")
class XPayOCRMethod : IXPayBaseMethod() {

    private val name: String = "ttcjpay.ocr"

    override fun getName(): String {
        return name
    }

    override fun callNative(context: Context, bridgeParams: JSONObject, callback: ICJPayXBridgeCallback) {

        // The lookup result is cast to a nullable type, so an absent OCR service becomes null; in
        // that case fail is called with an empty map and nothing else runs.
        var ocrService = CJPayServiceManager.getInstance().getIService(ICJPayOCRService::class.java) as ICJPayOCRService?
        if (ocrService == null) {
            callback.fail(HashMap<String, Any>())
            return
        }
        val type = bridgeParams.optString("type")
        val merchantId = bridgeParams.optString("merchant_id")
        val appId = bridgeParams.optString("app_id")

        val did = bridgeParams.optString("did")
        val aid = bridgeParams.optString("aid")

        val rule = bridgeParams.optString("rule")
        // optInt gives 0 when "compress_size" is absent or not a number; only the two ID card
        // scans receive it.
        val compressSize = bridgeParams.optInt("compress_size")


        val trackBaseParam = bridgeParams.optString("track_base_param")
        // Null when "ext_params" is absent; only the id_card path passes it on.
        val extParams = bridgeParams.optJSONObject("ext_params")
        //ocr 有关联风控 在此传递风控信息
        val riskInfoParams = CJPayXBridgeUtils.convertJsonToMap(bridgeParams.optJSONObject("riskInfoParams"))
        val hostInfo = CJPayHostInfo()
        hostInfo.merchantId = merchantId
        hostInfo.appId = appId
        CJPayHostInfo.did = did
        CJPayHostInfo.aid = aid
        hostInfo.setRiskInfoParams(riskInfoParams)
        val riskMap: Map<String, String>? = hostInfo.getRiskInfoMap()
        try {
            val riskStrJson = JSONObject()
            // When getRiskInfoMap returns null, riskStrJson stays an empty object, and its string
            // form is still passed to the service.
            riskMap?.run {
                riskStrJson.put("risk_str", JSONObject(riskMap))
            }
            // "card" goes to ocrForCard with rule, "id_card" goes to ocrForIDCard with
            // compressSize and extParams, and "id_card_front" goes to ocrForIdentity with
            // compressSize; a missing or unknown type fails at once with an empty map.
            if ("card" == type) {
                ocrForCard(ocrService, context, merchantId, appId, rule, trackBaseParam, hostInfo, riskStrJson, callback)
            } else if ("id_card" == type) {
                ocrForIDCard(ocrService, context, merchantId, appId, compressSize, trackBaseParam, extParams, hostInfo, riskStrJson, callback)
            } else if ("id_card_front" == type) {
                ocrForIdentity(ocrService, context, merchantId, appId, compressSize, trackBaseParam, hostInfo, riskStrJson, callback)
            } else {
                callback.fail(HashMap<String, Any>())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a card scan with the rule string; the service replies with a JSON string whose "type"
     * picks the answer: "0" carries "result" as "data" plus "cropped_img", while "1" and "2" carry
     * only the code and the input type. A parse error on the reply sends fail with an empty map.
     */
    private fun ocrForCard(ocrService: ICJPayOCRService, context: Context, merchantId: String, appId: String
        , rule: String?, trackBaseParam: String, hostInfo: CJPayHostInfo, riskStrJson: JSONObject, callback: ICJPayXBridgeCallback) {

        ocrService.startOCR(context, merchantId, appId, rule,
                trackBaseParam, riskStrJson.toString(),
                CJPayHostInfo.Companion.toJson(hostInfo),
                object : ICJPayServiceRetCallBack {
                    override fun onResult(s: String?, aByte: ByteArray?) {
                        try {
                            val rawJson = JSONObject(s)
                            val typeStr = rawJson.optString("type")
                            val resultData = rawJson.optString("result")
                            val croppedImg = rawJson.optString("cropped_img")
                            // optInt falls back to 0 when "card_input_type" is absent, so every
                            // success reply has a "type" value.
                            val cardInputType = rawJson.optInt("card_input_type")
                            val backInfo = java.util.HashMap<String, Any>()
                            // For example,
                            // {"type":"0","result":"r","cropped_img":"c","card_input_type":1}
                            // becomes {code: 0, data: "r", cropped_img: "c", type: 1}.
                            if ("0" == typeStr) {
                                backInfo["code"] = 0
                                backInfo["data"] = resultData
                                backInfo["cropped_img"] = croppedImg
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            } else if ("1" == typeStr) {
                                backInfo["code"] = 1
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            } else if ("2" == typeStr) {
                                backInfo["code"] = 2
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            }
                        } catch (e: Exception) {
                            callback.fail(HashMap<String, Any>())
                        }
                    }
                }
        )
    }

    /**
     * Unlike the other two helpers, the service's reply s is compared directly as a bare code and
     * is not parsed as JSON; success is called for every reply.
     */
    private fun ocrForIDCard(ocrService: ICJPayOCRService, context: Context, merchantId: String, appId: String
        , compressSize: Int, trackBaseParam: String, extParams: JSONObject?, hostInfo: CJPayHostInfo, riskStrJson: JSONObject, callback: ICJPayXBridgeCallback) {

        ocrService.startOCRForIdCard(context, merchantId, appId, compressSize,
                trackBaseParam, extParams,
                riskStrJson.toString(),
                CJPayHostInfo.Companion.toJson(hostInfo),
                object : ICJPayServiceRetCallBack {
                    override fun onResult(s: String?, aByte: ByteArray?) {
                        try {
                            val backInfo = HashMap<String, Any>()
                            // "0", "1" and "3" map to the same numeric code, so "3" gives {code:
                            // 3}; any other value, null included, gives success with an empty map.
                            when (s) {
                                "0" ->
                                    backInfo["code"] = 0
                                "1" ->
                                    backInfo["code"] = 1
                                "3" ->
                                    backInfo["code"] = 3
                            }
                            callback.success(backInfo)
                        } catch (e: Exception) {

                        }
                    }
                }
        )
    }

    /**
     * Starts a scan of the front of an ID card; like ocrForCard it parses the reply as JSON, but a
     * "0" reply carries "id_name" and "id_code" in place of the result and image.
     */
    private fun ocrForIdentity(ocrService: ICJPayOCRService, context: Context, merchantId: String, appId: String
        , compressSize: Int, trackBaseParam: String, hostInfo: CJPayHostInfo, riskStrJson: JSONObject, callback: ICJPayXBridgeCallback) {

        ocrService.startOCRForIdentity(context, merchantId, appId,
                compressSize, trackBaseParam,
                riskStrJson.toString(),
                CJPayHostInfo.Companion.toJson(hostInfo),
                object : ICJPayServiceRetCallBack {
                    override fun onResult(s: String?, aByte: ByteArray?) {
                        try {

                            val rawJson = JSONObject(s)
                            val typeStr = rawJson.optString("type")

                            val idName = rawJson.optString("id_name")
                            val idCode = rawJson.optString("id_code")
                            val cardInputType = rawJson.optInt("card_input_type")
                            val backInfo = HashMap<String, Any>()

                            // For example,
                            // {"type":"0","id_name":"n","id_code":"c","card_input_type":2} becomes
                            // {code: 0, id_name: "n", id_code: "c", type: 2}, while {"type":"1"}
                            // becomes {code: 1, type: 0}.
                            if ("0" == typeStr) {
                                backInfo["code"] = 0
                                backInfo["id_name"] = idName
                                backInfo["id_code"] = idCode
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            } else if ("1" == typeStr) {
                                backInfo["code"] = 1
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            } else if ("2" == typeStr) {
                                backInfo["code"] = 2
                                backInfo["type"] = cardInputType
                                callback.success(backInfo)
                            }
                        } catch (e: Exception) {
                            callback.fail(HashMap<String, Any>())
                        }
                    }
                }
        )
    }

}
