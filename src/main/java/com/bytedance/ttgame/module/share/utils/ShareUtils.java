package com.bytedance.ttgame.module.share.utils;

import android.app.Application;

import com.bytedance.game.share.video.sdk.anchor.DouYinHandleAnchor;

/**
 * Share helpers the share service reaches by reflection, so that it runs without the Douyin
 * anchor module.
 */
public class ShareUtils {
    /**
     * Starts fetching the game's Douyin anchor; clientKey is the Douyin client key.
     */
    public static void initAnchorSdk(Application application, String clientKey) {
        DouYinHandleAnchor.getInstance().init(clientKey, application);
    }
}
