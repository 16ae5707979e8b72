/*
 * Factory that getService calls when no instance or config exists.
 */
package com.bytedance.ttgame.tob.framework.service.common;

public interface ServiceCreator<T> {
    T create();
}
