package com.bytedance.ttgame.module.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.ttgame.sdk.module.account.platform.douyin.DouyinAuthorizeService
import com.bytedance.ug.sdk.share.api.entity.ShareResult
import com.bytedance.ug.sdk.share.impl.manager.ShareManager

/**
 * Receives what the Douyin app hands back: an authorization goes to the account's sign-in or link
 * waiting for it, else to the waiting background share; a share's answer to the share waiting for
 * it (0 success, -2 cancelled, else failed). Shows nothing and closes once the intent is handled.
 */
open class TTBdBaseEntryActivity : Activity(), IApiEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DouYinOpenApiFactory.create(this)?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is Authorization.Response) {
            if (!DouyinAuthorizeService.onAuthResponse(resp)) {
                ShareAction.getInstance().onDouyinAuthorized(resp)
            }
        } else if (resp != null) {
            val result = ShareResult(ShareManager.RESULT_TYPE_SHARE, ShareManager.getInstance().sharePanel)
            result.resultCode = when (resp.errorCode) {
                0 -> 10000
                -2 -> 10001
                else -> 10002
            }
            result.errCode = resp.errorCode
            result.errMessage = resp.errorMsg
            ShareManager.getInstance().shareListener?.onResult(result)
            ShareManager.getInstance().clearShareListener()
        }
    }

    override fun onErrorIntent(intent: Intent?) {
    }
}
