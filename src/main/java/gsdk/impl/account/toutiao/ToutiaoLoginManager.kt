/*
 * Routes cloud-game login, refresh and token-login requests to LoginRequestUtil or
 * AccountEventTracker, wrapping the caller's ICallback<TTUserInfoResult> in a
 * LoginRequestUtil.LoginCallback. loginByPlatform branches on the platform ID: some IDs go
 * straight to AccountEventTracker.handlePlatformLogin, one fails at once with a locally built
 * error, and the rest log in by code. In both wrapper classes, success goes to
 * AccountEventTracker.handleLoginSuccess. Failure is put into a TTUserInfoResult carrying the
 * GSDKError and sent to the caller's onFailed. Every method except loginByCloudGameMobileToken
 * returns early when PatchProxy.proxy yields a non-null result.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ToutiaoLoginManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
    /**
     * Used by loginByPlatform's fallback branch and by loginByCloudGameMobileToken, and its code
     * matches UserInfoCallbackWrapper line for line.
     */
    private class UserInfoCallbackAdapter(private val callback: ICallback<TTUserInfoResult>?) : LoginRequestUtil.LoginCallback {
        
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        
        /**
         * The caller's callback is not called here, because the user data is passed only to
         * AccountEventTracker.handleLoginSuccess.
         */
        override fun onSuccess(userInfoData: UserInfoData) {
            if (PatchProxy.proxy(arrayOf<Any?>(userInfoData), this, changeQuickRedirect, false, "80685ac490c3824d66128d9e586407f3") != null) {
                return
            }
            
            AccountEventTracker.handleLoginSuccess(userInfoData)
        }
        
        override fun onError(gsdkError: GSDKError?) {
            if (PatchProxy.proxy(arrayOf<Any?>(gsdkError), this, changeQuickRedirect, false, "8a1a298e73987054afa88eb3b95016f3") != null) {
                return
            }
            
            // With a null callback the error is wrapped and then dropped, because nothing else in
            // this method reports it.
            val error = TTUserInfoResult()
            error.gsdkError = gsdkError
            callback?.onFailed(error)
        }
    }
    
    /**
     * Used only by refreshUserInfo, and it handles success and failure exactly as
     * UserInfoCallbackAdapter does.
     */
    private class UserInfoCallbackWrapper(private val callback: ICallback<TTUserInfoResult>?) : LoginRequestUtil.LoginCallback {
        
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        
        override fun onSuccess(userInfoData: UserInfoData) {
            if (PatchProxy.proxy(arrayOf<Any?>(userInfoData), this, changeQuickRedirect, false, "9de1b9fbec6bdd6cea30a2611b18d28d") != null) {
                return
            }
            
            AccountEventTracker.handleLoginSuccess(userInfoData)
        }
        
        override fun onError(gsdkError: GSDKError?) {
            if (PatchProxy.proxy(arrayOf<Any?>(gsdkError), this, changeQuickRedirect, false, "a1e34a1901d165d6b3221aa696e1050f") != null) {
                return
            }
            
            val error = TTUserInfoResult()
            error.gsdkError = gsdkError
            callback?.onFailed(error)
        }
    }
    
    fun loginByPlatform(activity: Activity?, platformId: Int?, code: String?, callback: ICallback<TTUserInfoResult>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, platformId, code, callback),
                this, changeQuickRedirect, false,
                "f294cd63ce18e328eed65f847046a3b8"
            ) != null
        ) {
            return
        }
        
        // A null platformId matches no listed case and falls to else, so it is treated as a code
        // login. For example, 17 goes to handlePlatformLogin, 11 goes to the local error, and 5
        // goes to loginByCode.
        when (platformId) {
            1, 99, 100, 17 -> {
                // platformId!! cannot throw here, because this branch matches only the four listed
                // non-null values.
                AccountEventTracker.handlePlatformLogin(platformId!!, code)
            }
            11 -> {
                // Apple login is not supported in cloud game
                if (callback != null) {
                    val userInfoResult = TTUserInfoResult()
                    val context = ModuleManager.getAppContext()
                    // If the app context or its resources are null, errorMsg is null and the
                    // GSDKError is built with a null message.
                    val errorMsg = context?.resources?.getString(R.string.gsdk_account_cloudgame_login_apple_not_support)
                    userInfoResult.gsdkError = GSDKError(-105024, errorMsg)
                    EventReporter.reportError(userInfoResult.gsdkError)
                    callback.onFailed(userInfoResult)
                }
            }
            else -> {
                val adapter = UserInfoCallbackAdapter(callback)
                // code is forwarded unchanged, including when it is null, and failures reach the
                // caller through the adapter's onError.
                LoginRequestUtil.loginByCode(code, adapter)
            }
        }
    }
    
    fun refreshUserInfo(activity: Activity?, code: String?, callback: ICallback<TTUserInfoResult>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, code, callback),
                this, changeQuickRedirect, false,
                "b47cdb2e0e859f27fb14f71de9b7e83e"
            ) != null
        ) {
            return
        }
        
        val wrapper = UserInfoCallbackWrapper(callback)
        // Only failures reach callback, through the wrapper, while a successful refresh goes to
        // AccountEventTracker.handleLoginSuccess.
        LoginRequestUtil.refreshByCode(code, wrapper)
    }

    /** Logs in with the carrier token of a cloud-game phone login. */
    fun loginByCloudGameMobileToken(activity: Activity?, token: String?, callback: ICallback<TTUserInfoResult>?) {
        // No PatchProxy check runs first, so this call always reaches loginWithAuthToken. It
        // shares UserInfoCallbackAdapter's success and failure handling with loginByPlatform.
        LoginRequestUtil.loginWithAuthToken(token, UserInfoCallbackAdapter(callback))
    }
}
