/*
 * Build constants for the npth_morpheus module: application ID, release build type, version code 1
 * named 1.0, and debugging off.
 */
package com.example.npth_morpheus;

/** AAR 依赖的编译选项。 */
public final class NpthMorpheusConfig {

    public static final String APPLICATION_ID = "com.example.npth_morpheus";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG = false;
}
