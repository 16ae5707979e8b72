package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of CD-key redemption on the given tunnel.
 */
public class CDKeyModule implements BaseModule {
    private final String mTunnel;

    public CDKeyModule(String tunnel) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
