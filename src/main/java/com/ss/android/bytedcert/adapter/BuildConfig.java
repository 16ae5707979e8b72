package com.ss.android.bytedcert.adapter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ss.android.bytedcert.adapter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "0.0.1";
    public static final boolean ENABLE_LOG = false;
}
