package com.bytedance.ttgame.rocketapi.callback;

/**
 * 收到 deeplink 时带回其链接。
 */
public interface DeepLinkUrlCallback {
    void onResult(String url);
}
