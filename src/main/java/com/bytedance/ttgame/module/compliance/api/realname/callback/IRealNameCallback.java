package com.bytedance.ttgame.module.compliance.api.realname.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The outcome of a real-name verification flow (code 0 verified).
 */
public interface IRealNameCallback {
    void onResult(GSDKError error);
}
