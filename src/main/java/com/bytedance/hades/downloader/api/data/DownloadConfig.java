/*
 * Holds the settings of one download: callers fill a Builder, whose fields carry the defaults, and
 * build() copies every field into a DownloadConfig, turning only the header object into its string
 * form on the way. toJson and toJsonStr flatten the config into snake_case keys, and the listener
 * is the one field kept in the config but left out of the JSON. The fields stay public and can
 * change after build, either directly or through setOnlyWifi and setThrottleOnlyForeground, and
 * each later toJson call reflects the current values.
 */
package com.bytedance.hades.downloader.api.data;

import com.bytedance.hades.downloader.api.listener.IDownloadListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadConfig {
    public String url;
    public String md5;
    public String fileName;
    public String savePath;
    public String downloadSetting;
    public boolean onlyWifi;
    public boolean overWrite;
    public int retryCount;
    public List<String> backupHosts;
    public int backupHostRetryCount;
    public int throttleNetSpeed;
    public int throttleSmoothness;
    public IDownloadListener downloadListener;
    public long startOffset;
    public long endOffset;
    public boolean showNotification;
    public String notificationName;
    public boolean autoResume;

    public long expectFileLength;

    public boolean throttleOnlyForeground;
    /**
     * Text form of the Builder's header object, such as {"A":"b"} after addRequestHeader("A",
     * "b"), or null when no header was added.
     */
    public String headers;

    /**
     * Copies each Builder field one to one; the numbers and flags are copied by value, while
     * backupHosts and downloadListener are the same objects the Builder held, so later edits to
     * that list show up here.
     */
    private DownloadConfig(Builder builder) {
        this.url = builder.url;
        this.md5 = builder.md5;
        this.fileName = builder.fileName;
        this.savePath = builder.savePath;
        this.downloadSetting = builder.downloadSetting;
        this.onlyWifi = builder.onlyWifi;
        this.overWrite = builder.overWrite;
        this.retryCount = builder.retryCount;
        this.backupHosts = builder.backupHosts;
        this.backupHostRetryCount = builder.backupHostRetryCount;
        this.throttleNetSpeed = builder.throttleNetSpeed;
        this.throttleSmoothness = builder.throttleSmoothness;
        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;
        this.downloadListener = builder.downloadListener;
        this.showNotification = builder.showNotification;
        this.notificationName = builder.notificationName;
        this.expectFileLength = builder.expectFileLength;
        this.throttleOnlyForeground = builder.throttleOnlyForeground;
        // The null check keeps headers null, rather than the text of a null object, when
        // addRequestHeader was never called.
        if (null != builder.headers) this.headers = builder.headers.toString();
        this.autoResume = builder.autoResume;
    }

    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public long getExpectFileLength() {
        return expectFileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isThrottleOnlyForeground() {
        return throttleOnlyForeground;
    }

    /**
     * Changes the field after build; the new value appears in any later toJson output.
     */
    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public void setThrottleOnlyForeground(boolean throttleOnlyForeground) {
        this.throttleOnlyForeground = throttleOnlyForeground;
    }

    /**
     * Builds a new JSONObject on each call; an exception from any put is swallowed, so a failure
     * returns an object holding only the keys put before it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset strings such as md5 or
            // notificationName are missing from the output rather than present as null.
            json.put("url", url);
            json.put("md5", md5);
            json.put("file_name", fileName);
            json.put("save_path", savePath);
            json.put("download_setting", downloadSetting);
            json.put("only_wifi", onlyWifi);
            json.put("over_write", overWrite);
            json.put("retry_count", retryCount);
            // backup_hosts and backup_host_retry_count appear only together and only for a
            // non-empty list; for example, setBackupHostRetryCount(5) with no hosts writes neither
            // key.
            if (null != backupHosts && backupHosts.size() > 0) {
                JSONArray backupHostsJson = new JSONArray();
                for (int i = 0; i < backupHosts.size(); i++) {
                    backupHostsJson.put(i, backupHosts.get(i));
                }
                json.put("backup_hosts", backupHostsJson);
                json.put("backup_host_retry_count", backupHostRetryCount);
            }
            json.put("throttle_net_speed", throttleNetSpeed);
            json.put("throttle_smoothness", throttleSmoothness);
            json.put("start_offset", startOffset);
            json.put("end_offset", endOffset);
            json.put("show_notification", showNotification);
            json.put("notification_name", notificationName);
            json.put("expect_file_length", expectFileLength);
            json.put("throttle_only_foreground", throttleOnlyForeground);
            json.put("headers", headers);
            json.put("auto_resume", autoResume);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Same content as toJson in text form, serialized afresh on each call.
     */
    public String toJsonStr() {
            return toJson().toString();

    }

    /**
     * Collects settings through chained setters; untouched fields keep the defaults declared here:
     * 3 retries, 1 backup-host retry, no throttling, zero offsets and expected length, no
     * listener, and every flag false.
     */
    public static class Builder {
        public String url;
        public String md5;
        public String fileName;
        public String savePath;
        public String downloadSetting;
        public boolean onlyWifi = false;
        public boolean overWrite = false;
        public int retryCount = 3;
        public int backupHostRetryCount = 1;
        public List<String> backupHosts;
        public int throttleNetSpeed = 0;
        public int throttleSmoothness = 0;
        public IDownloadListener downloadListener = null;
        public long startOffset = 0;
        public long endOffset = 0;
        public boolean showNotification = false;
        public String notificationName;
        public long expectFileLength = 0;
        public JSONObject headers;
        public boolean throttleOnlyForeground = false;
        public boolean autoResume = false;

        /**
         * url is the only value the Builder takes up front, and nothing here checks it for null or
         * format.
         */
        public Builder(String url) {
            this.url = url;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setDownloadSetting(String downloadSetting) {
            this.downloadSetting = downloadSetting;
            return this;
        }

        public Builder setOnlyWifi(boolean onlyWifi) {
            this.onlyWifi = onlyWifi;
            return this;
        }

        public Builder setOverWrite(boolean overWrite) {
            this.overWrite = overWrite;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setBackupHostRetryCount(int backupHostRetryCount) {
            this.backupHostRetryCount = backupHostRetryCount;
            return this;
        }

        public Builder setBackupHosts(List<String> backupHosts) {
            this.backupHosts = backupHosts;
            return this;
        }

        public Builder setThrottleNetSpeed(int throttleNetSpeed) {
            this.throttleNetSpeed = throttleNetSpeed;
            return this;
        }

        public Builder setThrottleSmoothness(int throttleSmoothness) {
            this.throttleSmoothness = throttleSmoothness;
            return this;
        }

        public Builder setDownloadListener(IDownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setStartOffset(long startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        public Builder setEndOffset(long endOffset) {
            this.endOffset = endOffset;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setNotificationName(String notificationName) {
            this.notificationName = notificationName;
            return this;
        }

        public Builder setExpectFileLength(long expectFileLength) {
            this.expectFileLength = expectFileLength;
            return this;
        }

        public Builder setThrottleOnlyForeground(boolean throttleOnlyForeground) {
            this.throttleOnlyForeground = throttleOnlyForeground;
            return this;
        }

        /**
         * Creates the header object on first use and adds to it afterwards; a repeated name
         * replaces the earlier value, and a failing put, such as one with a null name, is printed
         * and skipped while the Builder is still returned.
         */
        public Builder addRequestHeader(String name, String value) {
            if (null == headers) {
                headers = new JSONObject();
            }
            try {
                headers.put(name, value);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return this;
        }

        public Builder setAutoResume(boolean autoResume) {
            this.autoResume = autoResume;
            return this;
        }

        /**
         * Each call makes a new DownloadConfig from the Builder's current values, so one Builder
         * can produce several configs, all sharing the same backupHosts list.
         */
        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
