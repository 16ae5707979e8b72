/*
 * Callback that receives a service instance the first time it is stored.
 */
package com.bytedance.ttgame.tob.framework.service.common;

public interface ServiceLoadListener<T> {
    void onLoad(T t);
}
