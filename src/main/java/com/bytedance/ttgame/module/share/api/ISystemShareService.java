package com.bytedance.ttgame.module.share.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The system share channel module (share through the Android chooser).
 */
public interface ISystemShareService extends IModuleApi {
    void initSystemShareModule();
}
