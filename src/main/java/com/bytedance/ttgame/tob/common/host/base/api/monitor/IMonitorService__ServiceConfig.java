/*
 * Binds IMonitorService to MonitorService for the service framework: newInstance builds the
 * implementation, the two name methods give the interface and implementation class names as plain
 * strings, and isLifecycle says the service takes no lifecycle stages.
 */
package com.bytedance.ttgame.tob.common.host.base.api.monitor;

import com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor.MonitorService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IMonitorService.
 */
public class IMonitorService__ServiceConfig implements IServiceConfig<IMonitorService> {
    @Override
    public Object newInstance() {
        return new MonitorService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.base.api.monitor.IMonitorService";
    }

    @Override
    public String getImplName() {
        // Must match MonitorService's full name, since it is a string and not a class reference.
        return "com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor.MonitorService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
