package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;

/**
 * The script engine under the dynamic pages: takes the bridges the pages call back into. Not part
 * of this build.
 */
public interface IRNEngineService extends IModuleApi {
    void registerRNAPI(BridgeProvider provider);

    interface BridgeProvider {
        ICommonBridgeInterface create();
    }
}
