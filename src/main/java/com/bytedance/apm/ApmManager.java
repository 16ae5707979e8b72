/*
 * Lazily created singleton that feeds an AppConfig into block detection and to registered config
 * listeners. The constructor and init both look up ConfigService from ServiceRegistry and discard
 * the result. start works in a fixed order: it passes the header to BlockConfig, then prepares
 * BlockDetector and configures it with the region, then notifies ConfigListenerRegistry listeners,
 * and last passes the extra params and header to BlockReporter.
 */
package com.bytedance.apm;

import com.bytedance.apm.block.BlockConfig;
import com.bytedance.apm.block.BlockDetector;
import com.bytedance.apm.block.BlockReporter;
import com.bytedance.apm.config.AppConfig;
import com.bytedance.apm.config.ConfigService;
import com.bytedance.apm6.service.ServiceRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * apm 系统组件管理类
 */
public class ApmManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 单例对象
     */
    private final static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when getInstance first reads this holder, because the JVM initializes a nested
         * class on first use; that gives lazy, once-only creation without locking.
         */
        private final static ApmManager instance = new ApmManager();
    }

    private ApmManager() {
        ServiceRegistry.lookup(ConfigService.class);
    }

    public static ApmManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b98d46f170d256e0a3a53440641b0d18");
        if (result != null) {
            return (ApmManager) result.result;
        }
        return SingletonHolder.instance;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0b4ca6d7cd69de0e516729334134bc70") != null) {
            return;
        }
        ServiceRegistry.lookup(ConfigService.class);
    }

    /**
     * 启动采集
     */
    public void start(final AppConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, "444fb04a070d7c7dc3055f648a82895e") != null) {
            return;
        }
        // A null config is ignored.
        if (config == null) return;
        BlockConfig.setHeader(config.getHeader());
        BlockDetector.getInstance().prepare();
        BlockDetector.getInstance().configure(config.getRegion(), false);
        ConfigListenerRegistry.notifyListeners(config);
        BlockReporter.setParams(config.getExtraParams(), config.getHeader());
    }


}
