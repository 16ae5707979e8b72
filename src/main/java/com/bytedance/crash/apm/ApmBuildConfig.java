/*
 * Holds fixed build constants for the crash APM module, including its region and environment
 * settings and flags that turn online reporting on and debug reporting off.
 */
package com.bytedance.crash.apm;

public final class ApmBuildConfig {
    public static final String packageName = "com.bytedance.crash.apm";
    public static final String channel = "release";
    public static final boolean debug = false;
    public static final String regionChannel = "cnOnline";
    public static final String region = "cn";
    public static final String environment = "online";
    public static final boolean enableOnlineReport = true;
    public static final boolean enableDebugReport = false;
}
