package com.android.ttcjpaysdk.base.service

import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder

/**
 * Opens the SDK's H5 page.
 */
interface ICJPayH5Service {
    fun startH5(builder: H5ParamBuilder)
}
