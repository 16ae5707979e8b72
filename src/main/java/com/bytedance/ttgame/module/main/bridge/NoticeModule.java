package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

/**
 * Bridge module of the notice service on the given tunnel.
 */
public class NoticeModule implements BaseModule {
    private final String mTunnel;

    public NoticeModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
