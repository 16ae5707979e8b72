/*
 * Groups several DownloadConfig entries into one batch for Downloader.create or downloadMulti: the
 * Builder takes the list up front, optional setters add notification settings, listeners and
 * auto-resume, and build copies those values into the config. It holds an IDownloadListener and an
 * IDownloadMultiListener side by side, apart from any listener set inside each DownloadConfig.
 */
package com.bytedance.hades.downloader.api.data;

import com.bytedance.hades.downloader.api.listener.IDownloadListener;
import com.bytedance.hades.downloader.api.listener.IDownloadMultiListener;

import java.util.List;

public class DownloadMultiConfig {

    /**
     * The Builder's list object itself, not a copy; nothing here checks it for null or emptiness.
     */
    public List<DownloadConfig> configList;
    public boolean showNotification;
    public String notificationName;
    public IDownloadListener downloadListener;
    public IDownloadMultiListener downloadMultiListener;
    public boolean autoResume;

    private DownloadMultiConfig(Builder builder) {
        this.showNotification = builder.showNotification;
        this.notificationName = builder.notificationName;
        this.configList = builder.configList;
        this.downloadListener = builder.downloadListener;
        this.downloadMultiListener = builder.downloadMultiListener;
        this.autoResume = builder.autoResume;
    }

    public List<DownloadConfig> getConfigList() {
        return configList;
    }

    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public IDownloadMultiListener getDownloadMultiListener() {
        return downloadMultiListener;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * The defaults leave both listeners and the notification name null and both flags false; only
     * the config list is required by the constructor.
     */
    public static class Builder {
        public List<DownloadConfig> configList;
        public boolean showNotification = false;
        public String notificationName;
        public IDownloadListener downloadListener;
        public IDownloadMultiListener downloadMultiListener;
        public boolean autoResume = false;

        public Builder(List<DownloadConfig> configList) {
            this.configList = configList;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setNotificationName(String notificationName) {
            this.notificationName = notificationName;
            return this;
        }

        public Builder setDownloadListener(IDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setDownloadMultiListener(IDownloadMultiListener downloadMultiListener) {
            this.downloadMultiListener = downloadMultiListener;
            return this;
        }

        public Builder setAutoResume(boolean autoResume) {
            this.autoResume = autoResume;
            return this;
        }

        /**
         * Each call makes a new config that shares the same list, so editing that list afterwards
         * changes every config built from it.
         */
        public DownloadMultiConfig build() {
            return new DownloadMultiConfig(this);
        }
    }
}
