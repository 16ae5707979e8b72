/*
 * Entry points of the union pay bind-card module: a face check, two ways to create a sign order,
 * and SMS bind-card. Results come back as a string through ICJPayServiceCallBack. The SMS
 * bind-card takes no callback, and the face check's callback may be null.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity
import org.json.JSONObject

/**
 * The union pay bind-card module.
 */
interface IUnionPayBindCardService {
    fun handleUnionPayFaceCheck(activity: Activity, params: JSONObject, callback: ICJPayServiceCallBack?)

    fun createUnionPaySignOrderForBindCard(activity: Activity, callback: ICJPayServiceCallBack, hostInfo: JSONObject)

    fun createUnionPaySignOrder(activity: Activity, signCardMap: JSONObject?, busiAuthorizeInfo: JSONObject?, unionPayVoucher: JSONObject?,
                                delayFinishMillis: Int, callback: ICJPayServiceCallBack, hostInfo: JSONObject)

    fun startUnionPaySmsBindCard(activity: Activity?, cardInfo: JSONObject?)
}

interface ICJPayServiceCallBack {
    fun onResult(result: String?)
}
