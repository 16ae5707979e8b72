package com.android.ttcjpaysdk.base.h5.bean

/**
 * A page the H5 page asks to open.
 */
class CJWebviewInfoBean(@JvmField var url: String = "", @JvmField var title: String = "")
