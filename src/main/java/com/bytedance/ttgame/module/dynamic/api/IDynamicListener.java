package com.bytedance.ttgame.module.dynamic.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;

import java.util.HashMap;

/**
 * Hears how opening a dynamic (script) page went: its window and page, its messages, or why it
 * could not open (failed, or degraded to the native page).
 */
public interface IDynamicListener {
    void onWindowCreated(String windowId);

    void onPageCreated();

    void onMessage(UnityMessage message);

    void onFailed(String reason);

    void onDegrade(HashMap<String, Object> data);

    void onError(GSDKError error);
}
