package com.bytedance.ttgame.tob.optional.aweme.delegate.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.aweme.delegate.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tob";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
