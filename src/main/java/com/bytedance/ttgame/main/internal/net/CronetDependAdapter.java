package com.bytedance.ttgame.main.internal.net;

import android.content.Context;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;
import com.ss.android.common.applog.TeaAgent;

/**
 * What the SDK tells the network kernel about the app, and the kernel's estimate of the network
 * (effective connection type: 0 unknown, 1 offline, 2 slow 2G, 3 2G, 4 3G, 5 4G or better).
 */
public class CronetDependAdapter extends AbsCronetDependAdapter {

    public static final CronetDependAdapter INSTANCE = new CronetDependAdapter();

    /** Hands the adapter to the network kernel before it starts. */
    public static void inject() {
        // The stand-in kernel reads nothing from it; the instance above answers the SDK itself.
    }

    public int getNetEffectiveConnectionType() {
        Context context = SdkCoreData.appContext;
        switch (NetStateManager.INSTANCE.getCurrentNetState(context)) {
            case NetStateManager.NET_NONE:
                return context == null ? 0 : 1;
            case NetStateManager.NET_MOBILE:
                return 4;
            default:
                return 5;
        }
    }

    private static SdkConfig config() {
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        return config != null ? config : new SdkConfig();
    }

    @Override
    public boolean loggerDebug() {
        return config().mIsDebug;
    }

    @Override
    public String getAppName() {
        return config().appName;
    }

    @Override
    public String getAppId() {
        return config().appId;
    }

    @Override
    public String getChannel() {
        return config().channel;
    }

    @Override
    public String getDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getGetDomainDefaultJSON() {
        return "";
    }

    @Override
    public String getBypassBOEJSON() {
        return "";
    }
}
