/*
 * Receives the Douyin open SDK's callback: onCreate passes the launching intent to the API, which
 * then calls onReq, onResp or onErrorIntent, and each of these finishes the activity. An auth
 * result is forwarded to a listener held in the companion object, so the caller has to set it
 * before Douyin returns and clear it afterwards.
 */
package com.bytedance.ttgame.module.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.bytedance.sdk.open.douyin.model.OpenRecord

/**
 * 接收抖音的回调
 *
 */
class WebViewDouyinEntryActivity : Activity(), IApiEventHandler {
    private var mDouYinOpenApi: DouYinOpenApi? = null

    interface AuthCodeListener {
        /**
         * 抖音授权结果回调
         */
        fun onAuthCodeResult(response: OpenRecord.Response)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the factory returns null, the intent is not handled and none of the callbacks run.
        mDouYinOpenApi = DouYinOpenApiFactory.create(this)
        if (mDouYinOpenApi != null) {
            mDouYinOpenApi!!.handleIntent(getIntent(), this)
        }
    }

    override fun onReq(req: BaseReq?) {
        /** 先忽略这部分回调**/
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        WebViewService.getLogService()?.d("gsdk_webview_service", "WebViewDouyinEntryActivity onResp: ${resp?.errorCode}")
        // Only OpenRecord.Response results reach the listener; other responses are just logged
        // before finishing.
        if (resp is OpenRecord.Response) {
            mAuthCodeListener?.onAuthCodeResult(resp as OpenRecord.Response)
        }
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
        Toast.makeText(this, "intent 出错啦", Toast.LENGTH_LONG).show()
        finish()
    }

    companion object {

        /**
         * Static, so it is shared by all instances and stays set after they finish; when it is
         * null, the result is dropped.
         */
        private var mAuthCodeListener: AuthCodeListener? = null
        fun getAuthCodeListener(): AuthCodeListener? {
            return mAuthCodeListener
        }

        fun setAuthCodeListener(listener: AuthCodeListener?) {
            mAuthCodeListener = listener
        }

        fun setAuthCodeListenerNotNull(authCodeListener: AuthCodeListener) {
            setAuthCodeListener(authCodeListener)
        }

        fun clearAuthCodeListener() {
            setAuthCodeListener(null)
        }
    }
}
