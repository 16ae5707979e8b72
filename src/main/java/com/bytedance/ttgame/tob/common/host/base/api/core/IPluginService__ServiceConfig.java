/*
 * Binds IPluginService to PluginService for the service framework. newInstance constructs a
 * PluginService each time it is called, the name methods return both fully qualified class names,
 * and isLifecycle answers false.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IPluginService.
 */
public class IPluginService__ServiceConfig implements IServiceConfig<IPluginService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.common.host.main.plugin.PluginService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.main.plugin.PluginService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
