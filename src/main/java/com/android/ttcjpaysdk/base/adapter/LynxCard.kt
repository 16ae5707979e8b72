package com.android.ttcjpaysdk.base.adapter

/**
 * A Lynx card built by the host's factory.
 */
interface LynxCard {
    fun isInitSuccess(): Boolean
}
