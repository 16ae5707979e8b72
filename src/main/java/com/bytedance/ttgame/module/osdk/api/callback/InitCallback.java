/*
 * Initialization outcome: onSuccess carries nothing, and onFailed carries a GSDKError.
 */
package com.bytedance.ttgame.module.osdk.api.callback;

import com.bytedance.ttgame.base.GSDKError;

public interface InitCallback {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onFailed(GSDKError gsdkError);
}
