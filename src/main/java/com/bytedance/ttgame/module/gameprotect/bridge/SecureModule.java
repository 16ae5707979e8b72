package com.bytedance.ttgame.module.gameprotect.bridge;

import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of game protection on the given tunnel.
 */
public class SecureModule implements BaseModule {
    private final String mTunnel;

    public SecureModule(String tunnel) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
