package com.bytedance.ttgame.module.abtest.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The A/B experiments this device is in.
 */
public interface IABTestService extends IModuleApi {
    /** The experiment's value for this device; empty when it is in no group. */
    String getExperimentValue(String key);
}
