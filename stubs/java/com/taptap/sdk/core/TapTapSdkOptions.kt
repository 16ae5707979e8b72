// Stand-in for the TapTap SDK (not served; a sign-in and share service of the TapTap app):
// the options it is started with.
package com.taptap.sdk.core

data class TapTapSdkOptions(
    val clientId: String,
    val clientToken: String,
    val region: Int,
    val debugMode: Boolean,
    val language: TapTapLanguage,
    val disableStatusBar: Int
)
