package com.bytedance.ttgame.module.webview

import gsdk.impl.webview.DEFAULT.BaseWebActivity

/**
 * WebView的Activity
 */
open class MainByteWebActivity : BaseWebActivity()
