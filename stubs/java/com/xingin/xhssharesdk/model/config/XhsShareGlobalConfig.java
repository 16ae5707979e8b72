// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// the settings given at registration.
package com.xingin.xhssharesdk.model.config;

import com.xingin.xhssharesdk.log.IShareLogger;

public class XhsShareGlobalConfig {
    public boolean enableLog;
    public IShareLogger shareLogger;
    public String fileProviderAuthority;
    public String cacheDirPath;
    public boolean clearCacheWhenShareComplete;

    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public XhsShareGlobalConfig setShareLogger(IShareLogger shareLogger) {
        this.shareLogger = shareLogger;
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public XhsShareGlobalConfig setCacheDirPath(String cacheDirPath) {
        this.cacheDirPath = cacheDirPath;
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        this.clearCacheWhenShareComplete = clear;
        return this;
    }
}
