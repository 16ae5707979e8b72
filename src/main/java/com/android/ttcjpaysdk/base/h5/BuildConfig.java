package com.android.ttcjpaysdk.base.h5;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.android.ttcjpaysdk.base.h5";

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "6.6.5.1.1-bugfix";
  public static final String LIBRARY_PACKAGE_NAME = "com.android.ttcjpaysdk.base.h5";
}
