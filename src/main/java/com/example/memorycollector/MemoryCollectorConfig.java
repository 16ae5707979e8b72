/*
 * Build settings for the memory collector module, fixed as constants; the flavor name cnOnline
 * joins the regionCode and environment values below.
 */
package com.example.memorycollector;

/** 记录编译内存采集模块设置。 */
public final class MemoryCollectorConfig {

    public static final String applicationId = "com.example.memorycollector";
    public static final String buildType = "release";
    public static final String flavorName = "cnOnline";
    public static final String regionCode = "cn";
    public static final String environment = "online";
    /**
     * Debug logging is off for this build, but reporting is on.
     */
    public static final boolean enableDebugLog = false;
    public static final boolean enableReport = true;

    public static final boolean debugEnabled = false;
}
