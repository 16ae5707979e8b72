package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The end of one share: its error (code 0 on success) and the channel it went to, which may be
 * null when none was chosen.
 */
public class TTShareResult {
    public GSDKError error;
    public TTShareItemType shareType;

    public TTShareResult(GSDKError error, TTShareItemType shareType) {
        this.error = error;
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        return "TTShareResult{error=" + error + ", shareType=" + shareType + '}';
    }
}
