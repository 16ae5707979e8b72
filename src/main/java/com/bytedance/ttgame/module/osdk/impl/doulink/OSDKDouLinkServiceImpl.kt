/*
 * Recognises Doulink authorization deep links and opens the authorization dialog for a logged-in
 * user. isDouLinkScheme compares a URL's scheme with an app-specific scheme and looks for a marker
 * substring. showOAuthAlert checks the activity and login state, then hands the URL to
 * DoulinkSDK.showOAuthAlert with an OAuthResultListener, which later reports the user's choice.
 * Both methods wrap their work in moduleApiMonitor enter and exit calls, with one exit before each
 * return that follows onApiEnter.
 */
package com.bytedance.ttgame.module.osdk.impl.doulink

import android.app.Activity
import android.net.Uri
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.tob.doulink.DoulinkSDK
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OSDKDouLinkServiceImpl : IOSDKDouLinkService {

    /**
     * One monitor per service instance, receiving the enter and exit events of both interface
     * methods.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun isDouLinkScheme(url: String?): Boolean {
        // A non-null PatchProxy result is returned directly, skipping the monitor calls as well as
        // the body.
        val patchResult = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, "0651c7d82897576a0d21e37a8f3b7669")
        if (patchResult != null) {
            return patchResult.result as Boolean
        }
        moduleApiMonitor.onApiEnter("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "isDouLinkScheme", arrayOf(String::class.java.name), Boolean::class.java.name)
        OSDKLogger.d(TAG, "url is:$url")
        if (url != null) {
            // The expected scheme is "dygame" followed by the common service's appId; for example,
            // appId 123 requires the scheme dygame123.
            val mScheme = Uri.parse(url).scheme
            if (("dygame" + ModuleManager.getService(IOSDKCommonService::class.java)?.appId) == mScheme) {
                // The marker may appear anywhere in the URL, not only in its path; a matching
                // scheme without it still returns false.
                val contains = url.contains("author_to_dy")
                moduleApiMonitor.onApiExit("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "isDouLinkScheme", arrayOf(String::class.java.name), Boolean::class.java.name)
                return contains
            }
        }
        moduleApiMonitor.onApiExit("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "isDouLinkScheme", arrayOf(String::class.java.name), Boolean::class.java.name)
        return false
    }

    /**
     * The Boolean returned is DoulinkSDK's own result when the dialog is attempted, and false when
     * the method stops early.
     */
    override fun showOAuthAlert(activity: Activity?, url: String?, ioAuthCallback: IOAuthCallback?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(activity, url, ioAuthCallback), this, changeQuickRedirect, false, "b94a0cd51f76e55f7710feab02e0ff37")
        if (patchResult != null) {
            return patchResult.result as Boolean
        }
        moduleApiMonitor.onApiEnter("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "showOAuthAlert", arrayOf(Activity::class.java.name, String::class.java.name, com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback::class.java.name), Boolean::class.java.name)
        // A null activity returns false without calling ioAuthCallback, so the caller gets no
        // failure callback in that case.
        if (activity != null) {
            OSDKLogger.d(TAG, "showOAuthAlert url:$url")
            val accountService = ModuleManager.getService(IAccountService::class.java)
            // A missing account service counts as not logged in.
            val isLogin = accountService?.isLogin ?: false
            if (!isLogin) {
                // Reports failure with isAgree false and code -109800, because the user never saw
                // the dialog.
                ioAuthCallback?.onFailed(false, GSDKError(-109800, ModuleManager.getAppContext()?.resources?.getString(R.string.gsdk_osdk_not_login)))
                moduleApiMonitor.onApiExit("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "showOAuthAlert", arrayOf(Activity::class.java.name, String::class.java.name, com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback::class.java.name), Boolean::class.java.name)
                return false
            }
            // A null url is passed on as an empty string; the listener receives the same activity
            // and callback for the later server report.
            val showOAuthAlert = DoulinkSDK.showOAuthAlert(activity,
                    url ?: "",
                    OAuthResultListener(activity, ioAuthCallback)
            )
            moduleApiMonitor.onApiExit("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "showOAuthAlert", arrayOf(Activity::class.java.name, String::class.java.name, com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback::class.java.name), Boolean::class.java.name)
            return showOAuthAlert
        }
        moduleApiMonitor.onApiExit("osdk:impl:doulink", "com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", "com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl", "showOAuthAlert", arrayOf(Activity::class.java.name, String::class.java.name, com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback::class.java.name), Boolean::class.java.name)
        return false
    }

    companion object {
        const val TAG = "OSDKDouLinkServiceImpl"

        /**
         * Parameter-map keys that OAuthResultListener uses when it reports the authorization
         * result to the server.
         */
        const val DOULINK_APP_ID = "doulink_app_id"
        const val OS = "os"
        const val AID = "aid"
        const val ACCESS_TOKEN = "access_token"
        const val EXTRA_JSON = "extra_json"
        const val IS_AGREE = "is_agree"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
