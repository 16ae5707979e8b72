/*
 * Tells the service framework that CoreDataService implements ICoreDataService. Each newInstance
 * call constructs a new CoreDataService, the API and implementation names are their fully
 * qualified class names, and isLifecycle returns false.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create ICoreDataService.
 */
public class ICoreDataService__ServiceConfig implements IServiceConfig<ICoreDataService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.common.host.base.impl.core.CoreDataService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.base.impl.core.CoreDataService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
