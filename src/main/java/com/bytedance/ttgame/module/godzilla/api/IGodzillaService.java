package com.bytedance.ttgame.module.godzilla.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The platform crash-protection library (godzilla): its boot task initialises it, start() turns
 * it on once the SDK init has run.
 */
public interface IGodzillaService extends IModuleApi {
    void start();
}
