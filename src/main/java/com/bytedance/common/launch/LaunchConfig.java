/*
 * Static final constants for the launch package's build. Being compile-time constants, their
 * values are inlined into callers, so changing one requires recompiling dependents.
 */
package com.bytedance.common.launch;

public final class LaunchConfig {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bytedance.common.launch";

  public static final String BUILD_TYPE = "release";

  public static final String CHANNEL = "cnOnline";

  public static final String REGION = "cn";

  public static final String ENVIRONMENT = "online";

  public static final boolean ENABLE_TRACE = false;

  public static final boolean ENABLE_CACHE = true;
}
