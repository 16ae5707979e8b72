/*
 * Module API with a single call, initWXShareModule, that takes and returns nothing.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IWXShareService extends IModuleApi {
    void initWXShareModule();
}
