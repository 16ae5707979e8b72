package com.bytedance.ttgame.module.osdk.api

/**
 * The host SDK's init result, posted on EventBus: code 0 is success.
 */
data class OsdkInitEvent(val code: Int?, val msg: String?)
