/*
 * Build-time constants for this library package in a release build with no flavor, VERSION_CODE -1
 * and an empty VERSION_NAME; DEBUG is false because Boolean.parseBoolean(null) returns false.
 */
package com.ss.android.cert.aliyun;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AliyunBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.android.cert.aliyun";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
