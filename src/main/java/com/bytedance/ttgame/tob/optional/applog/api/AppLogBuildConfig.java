/*
 * Build constants for the applog API module: a release build with debugging off, the tob flavor,
 * and the version code and name it was built with.
 */
package com.bytedance.ttgame.tob.optional.applog.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AppLogBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.applog.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tob";
  public static final int VERSION_CODE = 24400;
  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
