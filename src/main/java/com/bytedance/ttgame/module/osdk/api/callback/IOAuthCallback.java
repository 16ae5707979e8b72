/*
 * Outcome of an authorization prompt; both paths carry whether the user agreed, and failure adds a
 * GSDKError.
 */
package com.bytedance.ttgame.module.osdk.api.callback;

import com.bytedance.ttgame.base.GSDKError;

public interface IOAuthCallback {
    /**
     * 成功回调
     */
    void onSuccess(boolean isAgree);

    /**
     * 失败回调
     */
    void onFailed(boolean isAgree, GSDKError gsdkError);
}
