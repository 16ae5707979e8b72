/*
 * Holds fixed platform and version strings, plus the device brand, model and OS level read once
 * from Build when the object is first used.
 */
package com.bytedance.bdturing.utils

import android.os.Build

object DeviceInfo2 {
    const val platform = "android"
    const val defaultInt = 0
    const val libVersion = "4.1.70.7"
    const val sdkVersion = "3.2.0.cn"

    @JvmField
    val brand: String = Build.BRAND
    @JvmField
    val model: String = Build.MODEL
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
    @JvmField
    val release: String = Build.VERSION.RELEASE
}
