/*
 * Build constants for this library module: a release build with debugging off, under the package
 * name shown.
 */
package com.bytedance.ttgame.tob.framework.service.extension.zeus;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ZeusBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.framework.service.extension.zeus";
  public static final String BUILD_TYPE = "release";
}
