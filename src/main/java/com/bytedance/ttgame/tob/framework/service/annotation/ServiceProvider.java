/*
 * Contract for an object that hands out one instance of a service type.
 */
package com.bytedance.ttgame.tob.framework.service.annotation;

public interface ServiceProvider<T extends IService> {
    T get();
}
