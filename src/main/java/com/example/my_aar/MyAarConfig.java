/*
 * Build constants for the my_aar module as a debug build, with logging and debugging on, empty
 * flavor and tag strings, and a version flag of -1.
 */
package com.example.my_aar;

/** 记录编译 my_aar 模块设置。 */
public final class MyAarConfig {

    public static final String applicationId = "com.example.my_aar";
    public static final String buildType = "debug";
    public static final String flavorName = "";
    public static final int versionFlag = -1;
    public static final String extraTag = "";
    public static final boolean enableLog = true;

    public static final boolean debugEnabled = true;
}
