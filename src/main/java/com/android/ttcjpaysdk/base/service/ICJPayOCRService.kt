/*
 * Starts OCR scans for a merchant and app: startOCR with an optional rule, startOCRForIdCard and
 * startOCRForIdentity. Each takes track params, risk info and host info, and answers through
 * ICJPayServiceRetCallBack.
 */
package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

/**
 * The card and ID OCR module.
 */
interface ICJPayOCRService {
    fun startOCR(context: Context, merchantId: String, appId: String, rule: String?, trackBaseParam: String,
                 riskInfo: String, hostInfo: JSONObject, callback: ICJPayServiceRetCallBack)

    /**
     * The ID card scan also takes a compress size and optional extra params; the identity scan
     * takes only the size.
     */
    fun startOCRForIdCard(context: Context, merchantId: String, appId: String, compressSize: Int, trackBaseParam: String,
                          extParams: JSONObject?, riskInfo: String, hostInfo: JSONObject, callback: ICJPayServiceRetCallBack)

    fun startOCRForIdentity(context: Context, merchantId: String, appId: String, compressSize: Int, trackBaseParam: String,
                            riskInfo: String, hostInfo: JSONObject, callback: ICJPayServiceRetCallBack)
}

interface ICJPayServiceRetCallBack {
    /**
     * Either the result string or the bytes may be null.
     */
    fun onResult(result: String?, data: ByteArray?)
}
