/*
 * Registry entry for the internal Douyin auth service. newInstance creates a fresh
 * AwemeAuthInnerService on every call, and the name getters return the fully qualified interface
 * and implementation names.
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IAwemeAuthInnerService.
 */
public class IAwemeAuthInnerService__ServiceConfig implements IServiceConfig<IAwemeAuthInnerService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.optional.aweme.impl.AwemeAuthInnerService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.aweme.impl.AwemeAuthInnerService";
    }

    /**
     * Returns false: unlike the public Douyin services, which return true, this one is not a
     * lifecycle service.
     */
    @Override
    public boolean isLifecycle() {
        return false;
    }
}
