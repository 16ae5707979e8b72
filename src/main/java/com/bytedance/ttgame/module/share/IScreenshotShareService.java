package com.bytedance.ttgame.module.share;

import android.app.Application;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;

/**
 * Watches for screenshots the player takes and offers them for sharing.
 */
public interface IScreenshotShareService extends IModuleApi {
    void initOnApplication(Application application);

    void setScreenshotShare(boolean enable, boolean usePanel, OnScreenshotShareListener listener);
}
