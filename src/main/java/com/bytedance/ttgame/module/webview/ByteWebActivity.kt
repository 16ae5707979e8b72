package com.bytedance.ttgame.module.webview

import gsdk.impl.webview.DEFAULT.BaseWebActivity

/**
 * WebView 的 Activity（gsdk_webview 进程）
 */
open class ByteWebActivity : BaseWebActivity()
