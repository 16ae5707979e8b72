// Stand-in for the analytics library's start settings (TeaConfig), which no registry serves: what
// TeaConfigBuilder collected for TeaAgent.init.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.AppContext;

public class TeaConfig {
    Context context;
    boolean autoActive;
    UrlConfig urlConfig;
    AppContext appContext;
    AppLog.ILogEncryptConfig encryptConfig;
    String releaseBuild;
    boolean anonymous;
    int retryCount;
    Bundle customHeader = new Bundle();
    long gaidTimeOut;
    TeaConfigBuilder.GaidMonitor gaidMonitor;
}
