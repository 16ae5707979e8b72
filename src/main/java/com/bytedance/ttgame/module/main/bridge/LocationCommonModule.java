/*
 * Binds a bridge module to the tunnel string it is constructed with. The application provider
 * argument is accepted but not stored.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of location on the given tunnel.
 */
public class LocationCommonModule implements BaseModule {
    private final String mTunnel;

    public LocationCommonModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
    }

    /**
     * Answers the constructor's tunnel unchanged.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
