// Stand-in for the TapTap SDK (not served; a sign-in and share service of the TapTap app):
// keeps the context and options it was started with.
package com.taptap.sdk.core

import android.content.Context

object TapTapSdk {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    var options: TapTapSdkOptions? = null
        private set

    @JvmStatic
    fun init(context: Context, options: TapTapSdkOptions) {
        this.context = context.applicationContext
        this.options = options
    }
}
