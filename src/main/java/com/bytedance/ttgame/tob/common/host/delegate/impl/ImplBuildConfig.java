/*
 * Compile-time build constants for the delegate implementation library; being static final
 * primitives and strings, they are inlined into code that reads them.
 */
package com.bytedance.ttgame.tob.common.host.delegate.impl;

public final class ImplBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.common.host.delegate.impl";
    public static final String FLAVOR = "tob";
    public static final int VERSION_CODE = 24400;
    public static final String VERSION_NAME = "2.4.4.0-gsdk-alpha307";
}
