// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.config;

import android.content.Context;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance(Context context) {
        return INSTANCE;
    }

    /** There is no Cronet here: OkHttp carries every request, whatever is chosen. */
    public void setForceUseCronet(boolean force) {
    }

    /** There is no Cronet here: OkHttp carries every request, whatever is chosen. */
    public void setForceNotUseCronet(boolean force) {
    }
}
