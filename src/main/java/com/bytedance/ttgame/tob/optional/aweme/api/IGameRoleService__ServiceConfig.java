/*
 * Registry entry binding the role-report interface to GameRoleServiceImpl. Every newInstance call
 * builds a new object, so any reuse of instances happens outside this class.
 */
package com.bytedance.ttgame.tob.optional.aweme.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

/**
 * Tells the service framework how to create IGameRoleService.
 */
public class IGameRoleService__ServiceConfig implements IServiceConfig<IGameRoleService> {
    @Override
    public Object newInstance() {
        return new com.bytedance.ttgame.tob.optional.aweme.impl.GameRoleServiceImpl();
    }

    @Override
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService";
    }

    @Override
    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.aweme.impl.GameRoleServiceImpl";
    }

    /**
     * Marked as a lifecycle service.
     */
    @Override
    public boolean isLifecycle() {
        return true;
    }
}
