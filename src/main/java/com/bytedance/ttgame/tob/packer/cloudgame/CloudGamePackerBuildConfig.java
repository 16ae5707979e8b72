/*
 * Build constants for the cloud game packer. PLUGIN_PKG_NAME names the plugin package that
 * PluginLaunchActivity and the StubActivity proxies send their launches to.
 */
package com.bytedance.ttgame.tob.packer.cloudgame;

public final class CloudGamePackerBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.packer.cloudgame";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "tob";

  public static final String PLUGIN_PKG_NAME = "jaldalix.plugin.cloudgame";

  public static final int VERSION_CODE = 24400;

  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
