/*
 * Module API with a single call, initDyShareModule, that takes and returns nothing.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IDYShareService extends IModuleApi {
    void initDyShareModule();
}
