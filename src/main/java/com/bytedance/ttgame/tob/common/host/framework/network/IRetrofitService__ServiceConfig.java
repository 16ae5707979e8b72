/*
 * Binds IRetrofitService to the TTNet RetrofitService for the service framework. newInstance
 * builds the implementation, getApiName and getImplName give both class names as plain strings
 * that must match the real classes, and isLifecycle reports false.
 */
package com.bytedance.ttgame.tob.common.host.framework.network;

import com.bytedance.ttgame.tob.common.host.framework.network.ttnet.RetrofitService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IRetrofitService.
 */
public class IRetrofitService__ServiceConfig implements IServiceConfig<IRetrofitService> {
    @Override
    public Object newInstance() {
        return new RetrofitService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.common.host.framework.network.ttnet.RetrofitService";
    }

    @Override
    public boolean isLifecycle() {
        return false;
    }
}
