/*
 * Binds FWService to FWServiceImpl for the service framework: newInstance builds the
 * implementation by its full name, the name methods give both class names as plain strings, and
 * isLifecycle reports false.
 */
package com.bytedance.ttgame.tob.common.host.framework.service;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create FWService.
 */
public class FWService__ServiceConfig implements IServiceConfig<FWService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.common.host.base.impl.framework.FWServiceImpl();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.framework.service.FWService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.base.impl.framework.FWServiceImpl";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
