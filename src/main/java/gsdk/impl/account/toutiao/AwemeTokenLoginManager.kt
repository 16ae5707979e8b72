/*
 * Sends an access-token login request through the account API from k.a() and turns its result into
 * calls on the caller's LoginRequestUtil.LoginCallback. loginWithAwemeToken picks a platform ID
 * from the channel config and puts the open ID into a metadata map. It passes both to the API
 * together with a fresh AwemeLoginResponseCallback. That callback's a and g overrides cast the
 * response to h and forward it to onLoginError or onLoginSuccess. Those build either a converted
 * GSDK error or a user-info object. Every method first calls PatchProxy.proxy and returns at once
 * when it gets a non-null result.
 */
package gsdk.impl.account.toutiao

import com.bytedance.sdk.account.api.call.b
import com.bytedance.sdk.account.api.call.h
import com.bytedance.sdk.account.i
import com.bytedance.sdk.account.impl.k
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AwemeTokenLoginManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
    private const val TAG = "gsdk_account_osdk_login_with_token_manager"
    
    /**
     * Holds the caller's LoginCallback, and one instance is created for each loginWithAwemeToken
     * call, so results from different requests never share an adapter.
     */
    private class AwemeLoginResponseCallback(
        private val callback: LoginRequestUtil.LoginCallback
    ) : i() {
        
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        
        /**
         * The cast to h requires a non-null h response: a null or differently typed response
         * throws here instead of reaching the caller's onError.
         */
        override fun a(apiResponse: b?, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(apiResponse, i), this, changeQuickRedirect, false, "28e81b2a8e2487ddc57355be8ba6f0e3") != null) {
                return
            }
            
            onLoginError(apiResponse as h, i)
        }
        
        override fun g(apiResponse: b?) {
            if (PatchProxy.proxy(arrayOf<Any?>(apiResponse), this, changeQuickRedirect, false, "5de1c82442a0a7c021445150eca383a1") != null) {
                return
            }
            
            onLoginSuccess(apiResponse as h)
        }
        
        fun onLoginSuccess(response: h) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, "e16e08e22c973869fdabc10fa4d67d1c") != null) {
                return
            }
            
            // The same aY object whose b field is logged here is what buildUserInfo turns into the
            // UserInfoData handed to onSuccess.
            LoginLogger.d(TAG, "access token login success, puid:${response.aY.b}")
            val userInfo = AccountResponseManager.getInstance().buildUserInfo(response.aY)
            callback.onSuccess(userInfo)
        }
        
        fun onLoginError(response: h, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(response, i), this, changeQuickRedirect, false, "8ca9170502d6b5b0ddde1d57c66729e4") != null) {
                return
            }
            
            LoginLogger.d(TAG, "errorCode:${response.i}")
            // The !! throws when no ITTAccountErrorHandleService is registered, and in that case
            // the caller's onError is never reached.
            val errorHandler = ModuleManager.getService(ITTAccountErrorHandleService::class.java)!! as ITTAccountErrorHandleService
            val gsdkError = errorHandler.convertPassportError(response)
            callback.onError(gsdkError)
        }
    }
    
    fun loginWithAwemeToken(
        isSandbox: Boolean,
        accessToken: String?,
        awemeOpenId: String?,
        callback: LoginRequestUtil.LoginCallback
    ) {
        // The Boolean goes into the PatchProxy argument array as a byte, 1 for true and 0 for
        // false.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isSandbox) 1 else 0).toByte(), accessToken, awemeOpenId, callback),
                this, changeQuickRedirect, false,
                "77c8d06a957088a5b30e45225d16ff90"
            ) != null
        ) {
            return
        }
        
        LoginLogger.d(TAG, "requestLoginWithAwemeToken start, isSandbox:$isSandbox, awemeOpenID:$awemeOpenId")
        
        val accountApi = k.a()
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!! as IMainInternalService
        val config = mainService.channelConfig
        
        // For example, isSandbox = true reads CLOUDGAME_AWEME_PLATFORM_ID_SANDBOX and false reads
        // CLOUDGAME_AWEME_PLATFORM_ID, and either value is sent as a string.
        val platformId = if (isSandbox) {
            config[AccountConstants.AuthConfig.CLOUDGAME_AWEME_PLATFORM_ID_SANDBOX].toString()
        } else {
            config[AccountConstants.AuthConfig.CLOUDGAME_AWEME_PLATFORM_ID].toString()
        }
        
        // The open ID travels under the key "openid", and a null awemeOpenId is stored as a null
        // value rather than left out of the map.
        val metaJson = HashMap<String, Any?>()
        metaJson["openid"] = awemeOpenId
        accountApi!!.b(
            platformId,
            "aweme_v2",
            accessToken,
            0,
            metaJson,
            AwemeLoginResponseCallback(callback)
        )
    }
}
