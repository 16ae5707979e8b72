/*
 * Compile-time constants that describe this library's release build. Each is a static final
 * primitive or string literal, so the compiler inlines its value into any class that reads it.
 */
package com.bytedance.ttgame.tob.optional.cloudgame_api;

public final class CloudGameApiBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.cloudgame_api";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "tob";

  public static final int VERSION_CODE = 24400;

  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
