// Stand-in for the analytics library's app description (AppContext), which no registry serves:
// what the app tells the analytics and device-register library about itself.
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getStringAppName();

    String getAppName();

    String getVersion();

    String getChannel();

    String getTweakedChannel();

    String getDeviceId();

    long getAbFlag();

    String getAbGroup();

    String getAbVersion();

    String getAbClient();

    String getAbFeature();

    String getFeedbackAppKey();

    int getVersionCode();

    int getUpdateVersionCode();

    int getAid();

    int getManifestVersionCode();

    String getManifestVersion();
}
