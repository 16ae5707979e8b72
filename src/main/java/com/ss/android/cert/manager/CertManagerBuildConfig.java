/*
 * Build-time constants for the cert manager library in a release build with no flavor and
 * VERSION_CODE -1; DEBUG is false because Boolean.parseBoolean(null) returns false.
 */
package com.ss.android.cert.manager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CertManagerBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.android.cert.manager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "4.3.5.1-bugfix";
}
