/*
 * Holds fixed build values as compile-time constants: a debug flag, build type, region, package
 * name, version string and an empty string.
 */
package com.ss.android.applog;

public final class AppLogBuildInfo {
  public static final int INVALID_VALUE = -1;
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String REGION = "china";
  public static final String PACKAGE_NAME = "com.ss.android.applog";
  public static final String VERSION_NAME = "2.16.9-rc.3";
  public static final String EMPTY = "";
}
