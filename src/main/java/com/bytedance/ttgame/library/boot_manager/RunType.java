/*
 * Integer constants naming where a boot task runs: main thread, asynchronously, or when idle.
 */
package com.bytedance.ttgame.library.boot_manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务运行时机相关
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RunType {

    int MAIN    = 0;
    int ASYNC   = 1;
    int IDLE    = 3;
}
