package com.bytedance.ttgame.module.push.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer to scheduling a local notification.
 */
public interface ILocalPushCallback {
    void onSuccess(String identifier);

    void onFail(GSDKError error);
}
