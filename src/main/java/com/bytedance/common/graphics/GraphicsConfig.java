/*
 * Compile-time constants describing a release build of the graphics package: debug and tracing
 * disabled, caching enabled, cnOnline channel, cn region, online environment.
 */
package com.bytedance.common.graphics;

public final class GraphicsConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.common.graphics";

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "cnOnline";

  public static final String REGION = "cn";

  public static final String ENVIRONMENT = "online";

  public static final boolean ENABLE_TRACE = false;

  public static final boolean ENABLE_CACHE = true;
}
