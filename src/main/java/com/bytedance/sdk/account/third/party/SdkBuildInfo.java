/*
 * Fixed build constants for the SDK: a release build with debugging off, no flavor, and version
 * code 50336 paired with name 0.5.3-alpha.16. PACKAGE_NAME repeats APPLICATION_ID.
 */
package com.bytedance.sdk.account.third.party;

public final class SdkBuildInfo {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.bytedance.sdk.account.third.party";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 50336;

    public static final String VERSION_NAME = "0.5.3-alpha.16";

    @Deprecated
    public static final String PACKAGE_NAME = "com.bytedance.sdk.account.third.party";
}
