/*
 * Snapshot of a multi-file download: fromJson sets id, status, byte counts and speed, and the
 * other getters query DownloaderImpl by id with type 1 and this class's PropertyIndex numbers.
 * Caching differs by getter: notificationName and the notification flag are kept once fetched,
 * totalFilesCount is kept once nonzero, and the downloaded count, error code and message are
 * queried on every call.
 */
package com.bytedance.hades.downloader.api.data;

import android.text.TextUtils;

import com.bytedance.hades.downloader.impl.DownloaderImpl;

import org.json.JSONObject;

public class DownloadMultiInfo {
    private int id = 0;
    private int status;
    private long curBytes = 0;
    private long totalBytes = 0;
    private int downloadedFilesCount = 0;
    private int totalFilesCount = 0;
    private int transientSpeed = 0;

    private String notificationName;
    private int showNotification = -1;

    /**
     * These indexes only hold with type 1; for example, index 1 here is ERROR_CODE, while in
     * DownloadInfo it is URL.
     */
    public interface PropertyIndex {
        int ERROR_CODE = 1;
        int ERROR_MSG = 2;
        int DOWNLOADED_FILES_COUNT = 3;
        int TOTAL_FILES_COUNT = 4;
        int SHOW_NOTIFICATION = 5;
        int NOTIFICATION_NAME = 6;
    }

    public static DownloadMultiInfo fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            return fromJson(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getCurBytes() {
        return curBytes;
    }

    /**
     * Queries afresh on every call and stores the result; if parsing fails, the last stored count
     * is returned, which is 0 before any success.
     */
    public int getDownloadedFilesCount() {
        try {
            String downloadedFilesCount = getProperty(id, PropertyIndex.DOWNLOADED_FILES_COUNT);
            this.downloadedFilesCount = Integer.parseInt(downloadedFilesCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return downloadedFilesCount;
    }

    /**
     * A null or non-numeric property is printed and reported as 0.
     */
    public int getErrCode() {
        int errCode = 0;
        try {
            String errCodeStr = getProperty(id, PropertyIndex.ERROR_CODE);
            errCode = Integer.parseInt(errCodeStr);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return errCode;
    }

    public String getErrMsg() {
        return getProperty(id, PropertyIndex.ERROR_MSG);
    }

    public int getId() {
        return id;
    }

    public String getNotificationName() {
        if (TextUtils.isEmpty(notificationName)) {
            notificationName = getProperty(id, PropertyIndex.NOTIFICATION_NAME);
        }
        return notificationName;
    }

    // type 1: multi download property
    public String getProperty(int id, int index) {
        return DownloaderImpl.a().getProperty(id, index, 1);
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * 0 doubles as not yet fetched, so a batch whose property reads 0 is queried on each call,
     * while any other parsed value is kept.
     */
    public int getTotalFilesCount() {
        if (totalFilesCount == 0) {
            try {
                String totalFilesCount = getProperty(id, PropertyIndex.TOTAL_FILES_COUNT);
                this.totalFilesCount = Integer.parseInt(totalFilesCount);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return totalFilesCount;
    }

    public int getTransientSpeed() {
        return transientSpeed;
    }

    /**
     * The same -1 sentinel scheme as in DownloadInfo: a failed parse leaves -1, returns false and
     * retries on the next call.
     */
    public boolean isShowNotification() {
        if (showNotification == -1) {
            try {
                String showNotificationStr = getProperty(id, PropertyIndex.SHOW_NOTIFICATION);
                showNotification = Integer.parseInt(showNotificationStr);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return showNotification == 1;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setTransientSpeed(int transientSpeed) {
        this.transientSpeed = transientSpeed;
    }

    @Override
    public String toString() {
        return "id= " + getId() + "\nstatus= " + getStatus() + "\ncurBytes= " +
                getCurBytes() + "\ntotalBytes= " + getTotalBytes();
    }

    /**
     * downloadedFilesCount and totalFilesCount are not read from the JSON and stay 0 until their
     * getters query them.
     */
    public static DownloadMultiInfo fromJson(JSONObject json) {
        if (null != json) {
            DownloadMultiInfo info = new DownloadMultiInfo();
            info.id = json.optInt("id");
            info.status = json.optInt("status");
            info.curBytes = json.optLong("cur_bytes");
            info.totalBytes = json.optLong("total_bytes");
            info.transientSpeed = json.optInt("transient_speed");
            return info;
        }
        return null;
    }
}
