package com.bytedance.ttgame.module.push.api;

/**
 * Hears a notification the user opened.
 */
public interface IPushCallback {
    void onReceivedPush(PushInfo pushInfo);
}
