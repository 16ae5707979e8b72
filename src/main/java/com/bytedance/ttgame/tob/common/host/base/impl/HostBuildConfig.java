/*
 * Fixed build constants for this host module: a release build of the tob flavor with DEBUG off,
 * plus the branch, commit and version identifiers compiled into it.
 */
package com.bytedance.ttgame.tob.common.host.base.impl;

public final class HostBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.bytedance.ttgame.tob.common.host.base.impl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tob";
  public static final String BUILD_BRANCH = "mirror/24400/master-a0bdfde0";
  public static final String COMMIT_HASH = "75a8e2a73";
  public static final int VERSION_CODE = 24400;
  public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
