package com.android.ttcjpaysdk.base.framework

/**
 * A page part that may take the back press before its activity does; true means it took it.
 */
interface BackPressInterceptor {
    fun interceptBackPressed(): Boolean
}
