/*
 * Compile-time constants for this plugin API module's build: a release, non-debug build on the tob
 * channel, with version code 24400.
 */
package com.bytedance.ttgame.tob.common.plugin.api;

public final class PluginBuildInfo {
  public static final boolean isDebug = false;
  public static final String versionName = "2.4.4.0-gsdk-alpha307";
  public static final int versionCode = 24400;
  public static final String packageName = "com.bytedance.ttgame.tob.common.plugin.api";
  public static final String buildType = "release";
  public static final String channel = "tob";
}
