// Stand-in for the Hades downloader's engine (com.bytedance.hades.downloader.impl, not served): it
// runs in a native library that cannot load here, so it answers as a device without it: no task
// is created (id -1), none is downloading, and no task has info or properties.
package com.bytedance.hades.downloader.impl;

import com.bytedance.hades.downloader.api.Downloader;
import com.bytedance.hades.downloader.api.DownloaderDepend;
import com.bytedance.hades.downloader.api.data.DownloadConfig;
import com.bytedance.hades.downloader.api.data.DownloadInfo;
import com.bytedance.hades.downloader.api.data.DownloadMultiConfig;
import com.bytedance.hades.downloader.api.data.DownloadMultiInfo;
import com.bytedance.hades.downloader.api.listener.IDownloadListener;
import com.bytedance.hades.downloader.api.listener.IDownloadMultiListener;

public class DownloaderImpl extends Downloader {
    private static final DownloaderImpl INSTANCE = new DownloaderImpl();
    private static final int NO_TASK = -1;

    public static DownloaderImpl a() {
        return INSTANCE;
    }

    public static void init(DownloaderDepend depend) {
    }

    public static String getApiVersion() {
        return "";
    }

    /** A task's property by index (type 0 single, 1 multi); there are no tasks. */
    public String getProperty(int id, int index, int type) {
        return "";
    }

    @Override
    public int create(DownloadConfig config) {
        return NO_TASK;
    }

    @Override
    public int create(DownloadMultiConfig multiConfig) {
        return NO_TASK;
    }

    @Override
    public int download(DownloadConfig config) {
        return NO_TASK;
    }

    @Override
    public int downloadMulti(DownloadMultiConfig multiConfig) {
        return NO_TASK;
    }

    @Override
    public void start(int id) {
    }

    @Override
    public void pause(int id) {
    }

    @Override
    public void cancel(int id, boolean isNeedClearFile) {
    }

    @Override
    public void registerDownloadListener(int id, IDownloadListener downloadListener) {
    }

    @Override
    public void registerDownloadMultiListener(int id, IDownloadMultiListener downloadMultiListener) {
    }

    @Override
    public void unRegisterDownloadListener(int id) {
    }

    @Override
    public void unRegisterDownloadMultiListener(int id) {
    }

    @Override
    public int getDownloadId(String url, String saveDir, String saveName, String md5) {
        return NO_TASK;
    }

    @Override
    public boolean isDownloading(int id) {
        return false;
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        return null;
    }

    @Override
    public DownloadMultiInfo getDownloadMultiInfo(int id) {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public void setLogPriority(int level) {
    }

    @Override
    public void setOnlyWifi(int id, boolean onlyWifi) {
    }

    @Override
    public void setThrottleNetSpeed(int id, int threshold) {
    }

    @Override
    public void setThrottleNetSpeed(int id, int threshold, int smoothness, boolean throttleOnlyForeground) {
    }
}
