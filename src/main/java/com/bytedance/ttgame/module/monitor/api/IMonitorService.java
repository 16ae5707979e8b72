package com.bytedance.ttgame.module.monitor.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/** The start-up trace module (not in this build): measures the launch when the config asks. */
public interface IMonitorService extends IModuleApi {

    void startTrace();
}
