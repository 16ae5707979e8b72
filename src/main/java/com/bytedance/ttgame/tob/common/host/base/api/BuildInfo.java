/*
 * Compile-time constants describing this build: a release build with debugging off, plus its
 * package name, product tag, version code and version name.
 */
package com.bytedance.ttgame.tob.common.host.base.api;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.bytedance.ttgame.tob.common.host.base.api";
  public static final String PRODUCT = "tob";
  public static final int VERSION_CODE = 24400;
  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
