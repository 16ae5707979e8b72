package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * Optional modules (push, share, deeplink ...): a module is in this build when its service
 * interface and an implementation named for it in the service map load.
 */
public class OptionalModuleCompat implements BaseModule {
    private final String mTunnel;

    public OptionalModuleCompat(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
    }

    public static boolean isOptionalModuleEnabled(String serviceInterface) {
        try {
            return ModuleManager.getService(Class.forName(serviceInterface)) != null;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
