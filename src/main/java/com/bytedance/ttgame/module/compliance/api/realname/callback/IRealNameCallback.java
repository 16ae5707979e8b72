/*
 * Single-method callback that reports the outcome only through the GSDKError it receives.
 */
package com.bytedance.ttgame.module.compliance.api.realname.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 合规实名流程的结果。
 */
public interface IRealNameCallback {
    void onResult(GSDKError error);
}
