/*
 * Build constants for the fps package, fixed to a non-debug release on the cnOnline channel with
 * tracing off and caching on.
 */
package com.bytedance.common.fps;

public final class FpsConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.common.fps";

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "cnOnline";

  public static final String REGION = "cn";

  public static final String ENVIRONMENT = "online";

  public static final boolean ENABLE_TRACE = false;

  public static final boolean ENABLE_CACHE = true;
}
