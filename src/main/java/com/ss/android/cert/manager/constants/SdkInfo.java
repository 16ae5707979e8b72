/*
 * Shared constants: the SDK version string and the key name for a reason.
 */
package com.ss.android.cert.manager.constants;

public class SdkInfo {
    public static final String SDK_VERSION = "4.3.5.1-bugfix";
    public static final String REASON_KEY = "reason";
}
