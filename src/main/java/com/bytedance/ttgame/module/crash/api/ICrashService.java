package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Crash reporting; its boot task starts it in every process.
 */
public interface ICrashService extends IModuleApi {
}
