package com.android.ttcjpaysdk.base.service

import android.app.Activity
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayAlipayAuthCallback

/**
 * Alipay authorisation, offered by the Alipay module.
 */
interface ICJPayAlipayAuthService {
    fun authAlipay(activity: Activity, infoStr: String, isAuthV2: Boolean, callback: TTCJPayAlipayAuthCallback)
}
