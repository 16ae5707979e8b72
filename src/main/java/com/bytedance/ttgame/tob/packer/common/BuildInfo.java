package com.bytedance.ttgame.tob.packer.common;

/**
 * Details of the build.
 */
public final class BuildInfo {
  /** The package name of the resource library. */
  public static final String LIBRARY_PACKAGE_NAME =
      "com.bytedance.ttgame.tob.packer.common";
  /**
   * Returned by the stub activities' getPluginPkgName. As a compile-time constant it is copied
   * into those classes, so they must be recompiled after a change.
   */
  public static final String PLUGIN_PKG_NAME =
      "jaldalix.plugin.common";
  public static final String FLAVOR = "tob";
  public static final String BUILD_TYPE = "release";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
  public static final int VERSION_CODE = 24400;
}
