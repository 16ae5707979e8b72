package com.bytedance.ttgame.framework.gbridge.spi;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The bridge layer's view of the SDK services, by interface or by interface name.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> clazz) {
        return ModuleManager.getService(clazz);
    }

    /** Null when the interface is not in this build. */
    public IModuleApi getService(String interfaceName) {
        try {
            Object service = ModuleManager.getService(Class.forName(interfaceName));
            return service instanceof IModuleApi ? (IModuleApi) service : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
