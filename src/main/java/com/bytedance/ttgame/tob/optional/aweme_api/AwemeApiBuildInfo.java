/*
 * Holds compile-time constants for this module's build: a release, non-debug build of the tob
 * flavor, with its application id, version code and version name.
 */
package com.bytedance.ttgame.tob.optional.aweme_api;

public final class AwemeApiBuildInfo {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String flavor = "tob";
    public static final String applicationId = "com.bytedance.ttgame.tob.optional.aweme_api";
    public static final int versionCode = 24400;
    public static final String versionName = "2.4.4.0-gsdk-alpha307";
}
