package com.bytedance.ttgame.tob.common.host.api;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.bytedance.ttgame.tob.common.host.api";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "tob";

    public static final int VERSION_CODE = 24400;

    public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
