package com.ss.android.bytedcert.activities;

/**
 * What a screen's getLaunchApi hands to checkPermissionAndLaunch: its permissions and the intent
 * that opens it.
 */
public interface LaunchApi extends BytedCertSdkActivity.PermissionProvider {
}
