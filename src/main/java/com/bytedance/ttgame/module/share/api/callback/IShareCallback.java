/*
 * Receives one result: the data on success, else a GSDKError.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.base.GSDKError;

public interface IShareCallback<T> {
    void onSuccess(T data);

    void onFailed(GSDKError error);
}
