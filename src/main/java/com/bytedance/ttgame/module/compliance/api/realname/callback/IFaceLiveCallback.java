/*
 * Face verification outcome: success carries nothing, and failure carries a GSDKError.
 */
package com.bytedance.ttgame.module.compliance.api.realname.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 人脸核验的结果。
 */
public interface IFaceLiveCallback {
    void onSuccess();

    void onFailed(GSDKError error);
}
