/*
 * Receives Weibo SDK share results; success, error and cancel callbacks are all empty, so each
 * outcome is ignored.
 */
package com.elderex.mk;

import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBShareCallback implements WbShareCallback {

    @Override
    public void onComplete() {
        //分享成功
    }

    @Override
    public void onError(UiError uiError) {
        //分享失败
    }

    @Override
    public void onCancel() {
        //分享取消
    }
}
