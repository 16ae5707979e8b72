package com.bytedance.ttgame.module.account.bridge;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * The pay bridge module GameApplication registers on the Unity tunnel. The game pays through
 * RocketCn, so the module offers no calls of its own.
 */
public class PayModule implements BaseModule {
    private final String mTunnel;

    public PayModule(String tunnel, IApplicationProvider application) {
        this.mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
