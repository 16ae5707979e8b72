package com.bytedance.ttgame.module.webview

import gsdk.impl.webview.DEFAULT.BaseWebActivity

/**
 * 自定义 WebView 的 Activity
 */
class CustomMainByteWebActivity : BaseWebActivity()
