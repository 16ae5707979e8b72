/*
 * Registers AppLogService with the service framework as the implementation of IAppLogService.
 * newInstance builds a new instance on each call, the two name methods give both types as fully
 * qualified strings, and isLifecycle reports false.
 */
package com.bytedance.ttgame.tob.common.host.base.api.applog;

import com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IAppLogService.
 */
public class IAppLogService__ServiceConfig implements IServiceConfig<IAppLogService> {
    @Override
    public Object newInstance() {
        return new AppLogService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
