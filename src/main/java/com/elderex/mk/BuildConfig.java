package com.elderex.mk;

/**
 * 应用构建元信息。
 */
public final class BuildConfig {

    /** 应用 ID */
    public static final String APPLICATION_ID = "com.elderex.mk";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";

    /** 是否为调试构建 */
    public static final boolean DEBUG = false;

    /** 版本号 */
    public static final int VERSION_CODE = 3191;

    /** 版本名称 */
    public static final String VERSION_NAME = "5.2.1";
}
