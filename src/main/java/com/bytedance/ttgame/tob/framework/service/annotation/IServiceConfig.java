package com.bytedance.ttgame.tob.framework.service.annotation;

/**
 * Tells ServiceManager how to create the service T: newInstance builds it, the names are the
 * fully qualified names of the interface and of its implementation.
 */
public interface IServiceConfig<T extends IService> {
    Object newInstance();

    String getApiName();

    String getImplName();

    boolean isLifecycle();
}
