// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): what the host tells the SDK about itself.
package com.bytedance.frankie;

import android.app.Application;

public interface IFrankieConfig {

    Application getApplication();

    boolean isMainProcess();

    String getPatchDirName();

    String getAppId();

    String getDeviceId();

    String getUpdateVersionCode();

    String getChannel();
}
