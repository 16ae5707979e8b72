/*
 * Lifecycle service contract with one call, getExtra, mapping a data string to a string.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.service;

import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService;

public interface ICloudGameInnerService extends ILifecycleService {

    String getExtra(String data);
}
