/*
 * Module API with one member, an argument-free init that returns nothing.
 */
package com.bytedance.ttgame.module.compliance.api.antiaddiction;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * 防沉迷服务。
 */
public interface IAntiAddictionService extends IModuleApi {
    void init();
}
