/*
 * Holds fixed build constants for the crash dynamic-link module: package name, release channel,
 * debug off and version.
 */
package com.bytedance.crash.dynamiclink;

public final class DynamicLinkBuildConfig {
    public static final String packageName = "com.bytedance.crash.dynamiclink";
    public static final String channel = "release";
    public static final boolean debug = false;
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
