package com.bytedance.ttgame.module.webview

/**
 * WebView 的 Activity
 */
class PMainByteWebActivity : MainByteWebActivity()
