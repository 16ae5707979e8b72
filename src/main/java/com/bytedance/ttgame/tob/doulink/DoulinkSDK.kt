/*
 * Public OAuth alert entry point; each call delegates to DoulinkSDKManager, and the three-argument
 * showOAuthAlert passes closeOnClick = true.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context

object DoulinkSDK {
    interface OAuthCallback {
        fun onResult(isAgree: Boolean, extraJson: String)
    }

    @JvmStatic
    fun showOAuthAlert(context: Context, url: String, callback: OAuthCallback): Boolean {
        return showOAuthAlert(context, url, callback, true)
    }

    @JvmStatic
    fun showOAuthAlert(context: Context, url: String, callback: OAuthCallback, closeOnClick: Boolean): Boolean {
        return DoulinkSDKManager.showAlert(context, url, callback, closeOnClick)
    }

    /**
     * Has effect only after the user has answered the alert; see
     * DoulinkSDKManager.handleAlertResult.
     */
    @JvmStatic
    fun handleOAuthResult(context: Context, isSuccess: Boolean) {
        DoulinkSDKManager.handleAlertResult(context, isSuccess)
    }
}
