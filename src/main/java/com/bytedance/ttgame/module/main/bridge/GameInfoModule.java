package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of the game info service on the given tunnel.
 */
public class GameInfoModule implements BaseModule {
    private final String mTunnel;

    public GameInfoModule(String tunnel) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
