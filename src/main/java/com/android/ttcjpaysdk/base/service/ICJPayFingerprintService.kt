/*
 * Entry points of the fingerprint module: querying whether fingerprint pay is on for a uid, and
 * turning it on or off, each with the host info. Queries answer through
 * ICJPayFingerprintStateCallback, switches through ICJPayFingerprintSwitchCallback.
 */
package com.android.ttcjpaysdk.base.service

import android.content.Context
import org.json.JSONObject

/**
 * The fingerprint pay module.
 */
interface ICJPayFingerprintService {
    fun queryFingerprintState(context: Context, uid: String, callback: ICJPayFingerprintStateCallback, hostInfo: JSONObject)

    /**
     * Opening also takes the order number and the verification done before it; verifyInfo may be
     * null.
     */
    fun openFingerprint(context: Context, uid: String, callback: ICJPayFingerprintSwitchCallback, hostInfo: JSONObject,
                        memberBizOrderNo: String, verifyType: String, verifyInfo: JSONObject?, source: String)

    fun closeFingerprint(context: Context, uid: String, hostInfo: JSONObject, callback: ICJPayFingerprintSwitchCallback)
}

interface ICJPayFingerprintStateCallback {
    fun onGetState(enabled: Boolean)
}

interface ICJPayFingerprintSwitchCallback {
    fun onResult(success: Boolean, bioEnabled: Boolean, errorMsg: String?, style: Int)
}
