/*
 * independentSign starts an Alipay sign with the params and ids given; OnSignResultCallback
 * answers with a code and an optional message.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity

/**
 * The Alipay module.
 */
interface ICJPayAliPaymentService {
    fun independentSign(activity: Activity?, signParams: String, appId: String, merchantId: String, callback: OnSignResultCallback)

    interface OnSignResultCallback {
        fun onResult(code: Int, msg: String?)
    }
}
