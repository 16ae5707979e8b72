package com.bytedance.ttgame.tob.framework.service.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.framework.service.common";
  public static final String BUILD_TYPE = "release";
}
