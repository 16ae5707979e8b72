package com.bytedance.ttgame.framework.module.spi;

/**
 * Marker of every service the module manager hands out.
 */
public interface IModuleApi {
}
