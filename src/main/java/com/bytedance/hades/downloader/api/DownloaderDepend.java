/*
 * Host-supplied dependencies for the downloader: subclasses must provide context, app and device
 * identity, channel and server region, while the download setting, event reporting and
 * native-library hooks have defaults that can be overridden.
 */
package com.bytedance.hades.downloader.api;

import android.content.Context;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

public abstract class DownloaderDepend {

    public abstract Context getContext();

    public abstract String getAppId();

    public abstract String getDeviceId();

    public abstract String getAppChannel();

    /**
     * 自定义下载通道配置，默认为空字符串
     */
    public String getDownloadSetting() {
        return "";
    }

    /**
     * 上报事件
     */
    public void reportEvent(String tag, JSONObject params) {
        // Any Throwable from the event call is printed and swallowed, so a failed report never
        // reaches the caller.
        try {
            AppLogNewUtils.onEventV3(tag, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getHadesSoPath() {
        return null;
    }

    public boolean canLoadSo() {
        return true;
    }

    public abstract int getServerRegion();
}
