package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * Screenshot share: the screenshot could not be read, its path is passed through to the game, or
 * the panel shown for it finished a share.
 */
public interface OnScreenshotShareListener {
    void onGetScreenshotFailedEvent(GSDKError error);

    void onPassThroughImageEvent(String imagePath);

    void onPanelShareResultEvent(TTShareResult result);
}
