package com.bytedance.ttgame.module.deeplink.api;

import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The links that open the game: the link of the launching intent, and a link handed over at
 * install time.
 */
public interface IDeeplinkService extends IModuleApi {
    void parseNewIntent(Intent intent);

    void setDeeplinkCallback(IDeeplinkCallback callback);
}
