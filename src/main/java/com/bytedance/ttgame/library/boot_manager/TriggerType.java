/*
 * Integer constants for when a boot task is triggered; each is a distinct power of two from 1 up
 * to 1 << 5, so each holds its own bit and they can be OR-ed into one mask.
 */
package com.bytedance.ttgame.library.boot_manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务触发时机相关
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TriggerType {

    int SDK_INIT        = 1;
    int AFTER_DID_GET   = 2;
    int AFTER_MAIN_ACTIVITY = 1 << 2;
    int ATTACH_BASE_CONTEXT = 1 << 3;

    /**
     * 等待did和iid获取成功
     */
    int AFTER_DID_AND_IID_GET   = 1 << 4;

    /**
     * 在模块初始化之前
     */
    int BEFORE_MODULE_INIT = 1 << 5;

}
