package com.android.ttcjpaysdk.base.service

import android.content.Context

/**
 * The security loading animation module.
 */
interface ICJPaySecurityLoadingService {
    fun preLoad(context: Context?)
}
