/*
 * Maps the app-log init interface to its implementation for the service registry. newInstance
 * builds a new AppLogInitService on every call.
 */
package com.bytedance.ttgame.tob.optional.applog.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IAppLogInitService.
 */
public class IAppLogInitService__ServiceConfig implements IServiceConfig<IAppLogInitService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.optional.applog.impl.AppLogInitService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.applog.api.IAppLogInitService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.applog.impl.AppLogInitService";
    }

    /**
     * Returns true, so the registry treats this service as a lifecycle service.
     */
    @Override
    public boolean isLifecycle() {
        return true;
    }
}
