/*
 * Takes the user's Doulink authorization choice, reports it to the server and passes the outcome
 * back to the caller. OAuthResultListener.onResult builds a parameter map from the app id,
 * platform, Doulink app id, consent flag, access token and extra JSON. It then enqueues
 * DouLinkAuthApi.gameAuthCallback with an OAuthRequestCallback that carries the same activity,
 * callback and consent flag. That nested callback tells DoulinkSDK.handleOAuthResult whether
 * reporting worked, then calls the caller's IOAuthCallback with onSuccess or onFailed, passing the
 * user's original consent flag either way.
 */
package com.bytedance.ttgame.module.osdk.impl.doulink

import android.app.Activity
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.osdk.api.IOSDKCommonService
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback
import com.bytedance.ttgame.module.osdk.api.utils.OSDKLogger
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.ACCESS_TOKEN
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.AID
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.DOULINK_APP_ID
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.EXTRA_JSON
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.IS_AGREE
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.OS
import com.bytedance.ttgame.module.osdk.impl.doulink.OSDKDouLinkServiceImpl.Companion.TAG
import com.bytedance.ttgame.sdk.module.core.internal.ServerErrorCodeMapping
import com.bytedance.ttgame.tob.doulink.DoulinkSDK
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gsdk.impl.osdk.doulink.DouLinkAuthApi
import gsdk.impl.osdk.doulink.GameAuthCallbackResponse

/**
 * @param activity user passed-in activity
 * @param callback user passed-in callback, told whether the authorization result was reported and whether the user agreed
 */
class OAuthResultListener(
        private val activity: Activity,
        private val callback: IOAuthCallback?
) : DoulinkSDK.OAuthCallback {

    /**
     * Shared by all instances and passed to PatchProxy.proxy at the start of onResult.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs once the user accepts or declines in the Doulink dialog; the caller hears the outcome
     * only later, through the enqueued request callback.
     */
    override fun onResult(isAgree: Boolean, extraJson: String) {
        // A non-null PatchProxy result ends the method before any request is built; isAgree is
        // passed as the byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isAgree) 1 else 0).toByte(), extraJson), this, changeQuickRedirect, false, "6bc87cd1363d67c1795c9fc98c5c60e9") != null) {
            return
        }
        val retrofitParams = HashMap<String, Any>()
        // Each missing service or value becomes an empty string, so the request is still sent with
        // a blank field rather than skipped.
        retrofitParams[AID] = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.appId ?:""
        retrofitParams[OS] = "android"
        retrofitParams[DOULINK_APP_ID] = ModuleManager.getService(IOSDKCommonService::class.java)?.appId ?: ""
        // 是否同意授权
        if (isAgree) {
            // The consent flag goes to the server as the integer 1 or 0, not as a boolean.
            retrofitParams[IS_AGREE] = 1
        } else {
            retrofitParams[IS_AGREE] = 0
        }
        retrofitParams[ACCESS_TOKEN] = ModuleManager.getService(IGameSdkConfigService::class.java)?.accessToken ?: ""
        // extraJson is forwarded unchanged exactly as DoulinkSDK delivered it.
        retrofitParams[EXTRA_JSON] = extraJson

        // execute request
        val gsdkRetrofit =
                ModuleManager.getService<IRetrofitService>(IRetrofitService::class.java)?.createAccountGsdkRetrofit()
        // If the Retrofit service or the account retrofit is missing, call is null and nothing is
        // enqueued, so neither handleOAuthResult nor the caller's callback is invoked.
        val call = gsdkRetrofit?.create(DouLinkAuthApi::class.java)
                ?.gameAuthCallback(true, retrofitParams)
        call?.enqueue(OAuthRequestCallback(activity, callback, isAgree))
    }

    /**
     * Keeps isAgree so that both success and failure report the user's choice, separately from
     * whether reporting it worked.
     */
    class OAuthRequestCallback(
            private val activity: Activity,
            private val callback: IOAuthCallback?,
            private val isAgree: Boolean
    ) : Callback<GameAuthCallbackResponse> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResponse(call: Call<GameAuthCallbackResponse>?, response: SsResponse<GameAuthCallbackResponse>?) {
            if (PatchProxy.proxy(arrayOf(call, response), this, changeQuickRedirect, false, "43f09453fa2c0ab895c275948905bf7d") != null) {
                return
            }
            // Success needs both an HTTP success and a body code of exactly 0; a null body leaves
            // code null, which is not 0, so it takes the failure branch.
            if (response?.isSuccessful() == true && response.body()?.code == 0) {
                DoulinkSDK.handleOAuthResult(activity, true)
                callback?.onSuccess(isAgree)
            } else {
                // A server code is mapped through ServerErrorCodeMapping; when there is no body or
                // no code, the result is -603001.
                val errorCode: Int = response?.body()?.code?.let { ServerErrorCodeMapping.convertServerErrorCode(it) }
                    ?: -603001
                // Prefers the server's message and falls back to the network-error string; it can
                // still be null if the app context is unavailable.
                val errorMsg: String? = response?.body()?.message
                    ?: ModuleManager.getAppContext()?.resources?.getString(R.string.gsdk_doulink_network_error)
                DoulinkSDK.handleOAuthResult(activity, false)
                // todo 这里吐 toast
                GAccountToast.newBuilder(activity, errorMsg)
                // The first GSDKError code is the mapped one and the third is the raw server code;
                // for example, an unsuccessful response with no body gives -603001 for both.
                callback?.onFailed(
                        isAgree,
                        GSDKError(
                                errorCode,
                                errorMsg,
                                response?.body()?.code ?: -603001,
                                errorMsg
                        )
                )
            }
        }

        /**
         * Handles transport-level failure, where no server response exists, so the code is always
         * -603001 and the message always comes from the network-error resource.
         */
        override fun onFailure(call: Call<GameAuthCallbackResponse>?, t: Throwable?) {
            if (PatchProxy.proxy(arrayOf(call, t), this, changeQuickRedirect, false, "140b7fc65d40ddb3d89483c4874ec7f0") != null) {
                return
            }
            DoulinkSDK.handleOAuthResult(activity, false)
            // todo 这里吐 toast
            val errorMessage = ModuleManager.getAppContext()?.resources?.getString(R.string.gsdk_doulink_network_error)
            GAccountToast.newBuilder(activity, errorMessage)
            // Only the throwable's message is logged, and an empty string is logged when there is
            // none.
            OSDKLogger.e(TAG, t?.message ?: "")
            callback?.onFailed(
                    isAgree,
                    GSDKError(-603001, errorMessage)
            )
        }
    }
}
