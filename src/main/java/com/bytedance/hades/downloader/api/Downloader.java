/*
 * Abstract entry point for the downloader: the static methods forward to DownloaderImpl, and each
 * instance method works on an int id that create, download or downloadMulti return for a
 * DownloadConfig or DownloadMultiConfig. Callers pass that id back to start, pause, cancel, the
 * listener and throttle methods and the info queries, and init hands DownloaderImpl the host's
 * DownloaderDepend.
 */
package com.bytedance.hades.downloader.api;

import com.bytedance.hades.downloader.api.data.DownloadConfig;
import com.bytedance.hades.downloader.api.data.DownloadInfo;
import com.bytedance.hades.downloader.api.data.DownloadMultiConfig;
import com.bytedance.hades.downloader.api.data.DownloadMultiInfo;
import com.bytedance.hades.downloader.api.listener.IDownloadListener;
import com.bytedance.hades.downloader.api.listener.IDownloadMultiListener;
import com.bytedance.hades.downloader.impl.DownloaderImpl;

public abstract class Downloader {

    /**
     * Passes on the result of DownloaderImpl.a() as is, with no caching or null check of its own.
     */
    public static Downloader getInstance() {
        return DownloaderImpl.a();
    }

    public static void init(DownloaderDepend downloaderDepend) {
        DownloaderImpl.init(downloaderDepend);
    }

    public static String getApiVersion() {
        return DownloaderImpl.getApiVersion();
    }

    public abstract int create(DownloadConfig config);

    public abstract int create(DownloadMultiConfig multiConfig);

    public abstract int download(DownloadConfig config);

    public abstract int downloadMulti(DownloadMultiConfig multiConfig);

    public abstract void start(int id);

    public abstract void pause(int id);

    public abstract void cancel(int id, boolean isNeedClearFile);

    public abstract void registerDownloadListener(int id, IDownloadListener downloadListener);

    public abstract void registerDownloadMultiListener(int id,
                                                       IDownloadMultiListener downloadMultiListener);

    public abstract void unRegisterDownloadListener(int id);

    public abstract void unRegisterDownloadMultiListener(int id);

    /**
     * Returns an id from the same four values a DownloadConfig carries (url, savePath, fileName,
     * md5), so a caller can get back an id it did not keep.
     */
    public abstract int getDownloadId(String url, String saveDir, String saveName, String md5);

    public abstract boolean isDownloading(int id);

    public abstract DownloadInfo getDownloadInfo(int id);

    public abstract DownloadMultiInfo getDownloadMultiInfo(int id);

    public abstract String getSdkVersion();

    public abstract void setLogPriority(int level);

    public abstract void setOnlyWifi(int id, boolean onlyWifi);

    /**
     * The two-argument form sets only the threshold; the four-argument form also takes the
     * smoothness and foreground-only flag that DownloadConfig holds as throttleSmoothness and
     * throttleOnlyForeground.
     */
    public abstract void setThrottleNetSpeed(int id, int threshold);

    public abstract void setThrottleNetSpeed(int id, int threshold, int smoothness,
                                             boolean throttleOnlyForeground);
}
