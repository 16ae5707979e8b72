/*
 * Runtime-retained type annotation listing one or more BootTask subclasses; value has no default,
 * so every use must supply it.
 */
package com.bytedance.ttgame.library.boot_manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 启动任务类型
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BootTaskType {

    Class<? extends BootTask>[] value();

}
