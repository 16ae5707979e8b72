/*
 * Registry entry binding the public Douyin sign-in interface to AwemeService, which is created
 * anew on each newInstance call.
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IAwemeService.
 */
public class IAwemeService__ServiceConfig implements IServiceConfig<IAwemeService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.optional.aweme.impl.AwemeService();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.aweme.impl.AwemeService";
    }

    /**
     * Returns true, so the registry treats the sign-in service as a lifecycle service.
     */
    @Override
    public boolean isLifecycle() {
        return true;
    }
}
