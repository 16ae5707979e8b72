package com.bytedance.ttgame.module.share;

import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * A channel module whose app hands the share result back to the activity that started it.
 */
public interface IQQShareService extends IModuleApi {
    void initQQShareModule();

    void handleShareResult(int requestCode, int resultCode, Intent data);
}
