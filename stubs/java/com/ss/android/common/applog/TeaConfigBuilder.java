// Stand-in for the analytics library's settings builder (TeaConfigBuilder), which no registry
// serves.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.AppContext;

public class TeaConfigBuilder {
    /** Told how the advertising-id lookup went: how long it took, whether it worked, whether ad tracking is limited. */
    public interface GaidMonitor {
        void onGaidResult(long time, boolean success, boolean limited);
    }

    private final TeaConfig config = new TeaConfig();

    public static TeaConfigBuilder create(Context context, boolean autoActive, UrlConfig urlConfig, AppContext appContext) {
        TeaConfigBuilder builder = new TeaConfigBuilder();
        builder.config.context = context;
        builder.config.autoActive = autoActive;
        builder.config.urlConfig = urlConfig;
        builder.config.appContext = appContext;
        return builder;
    }

    public TeaConfigBuilder setEncryptConfig(AppLog.ILogEncryptConfig encryptConfig) {
        config.encryptConfig = encryptConfig;
        return this;
    }

    public TeaConfigBuilder setReleaseBuild(String releaseBuild) {
        config.releaseBuild = releaseBuild;
        return this;
    }

    public TeaConfigBuilder setAnonymous(boolean anonymous) {
        config.anonymous = anonymous;
        return this;
    }

    public TeaConfigBuilder setRetryCount(int retryCount) {
        config.retryCount = retryCount;
        return this;
    }

    public TeaConfigBuilder setCustomerHeader(Bundle header) {
        if (header != null) {
            config.customHeader = header;
        }
        return this;
    }

    public TeaConfigBuilder setGaidTimeOut(long timeOut) {
        config.gaidTimeOut = timeOut;
        return this;
    }

    public TeaConfigBuilder setGaidMonitor(GaidMonitor monitor) {
        config.gaidMonitor = monitor;
        return this;
    }

    public TeaConfig build() {
        return config;
    }
}
