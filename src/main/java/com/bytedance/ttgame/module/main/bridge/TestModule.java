package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of the SDK's test entry on the given tunnel.
 */
public class TestModule implements BaseModule {
    private final String mTunnel;

    public TestModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
