/*
 * Constants naming the monitor collector module's application ID and its release build, with
 * debugging turned off.
 */
package com.example.monitor_collector;

/** 记录编译监控采集模块设置。 */
public final class MonitorCollectorConfig {

    public static final String applicationId = "com.example.monitor_collector";
    public static final String buildType = "release";

    public static final boolean debugEnabled = false;
}
