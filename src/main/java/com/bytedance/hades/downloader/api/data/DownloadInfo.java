/*
 * Snapshot of one single-file download: fromJson fills id, status, speed and byte counts from
 * JSON, and the other getters query DownloaderImpl by id with type 0 and the PropertyIndex
 * numbers. url, fileName, savePath, notificationName and the notification flag are cached in the
 * object once fetched, while md5 and the error code and message are queried again on each call.
 * The setters change the progress fields in place.
 */
package com.bytedance.hades.downloader.api.data;

import android.text.TextUtils;

import com.bytedance.hades.downloader.impl.DownloaderImpl;

import org.json.JSONObject;

public class DownloadInfo {
    private int id = 0;
    private int status;
    private int transientSpeed = 0;
    private long curBytes = 0;
    private long totalBytes = 0;

    private String url;
    private String fileName;
    private String savePath;
    private String notificationName;
    private int showNotification = -1;

    /**
     * Any parse failure is printed and turned into a null result rather than an exception.
     */
    public static DownloadInfo fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            return fromJson(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // type 0: single download property
    private String getProperty(int id, int index) {
        return DownloaderImpl.a().getProperty(id, index, 0);
    }

    public long getCurBytes() {
        return curBytes;
    }

    /**
     * Parses the error-code property on every call; a null or non-numeric value is printed and 0
     * is returned.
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

    /**
     * Cached after the first non-empty lookup; an empty or null result is queried again on the
     * next call.
     */
    public String getFileName() {
        if (TextUtils.isEmpty(fileName)) {
            fileName = getProperty(id, PropertyIndex.FILE_NAME);
        }
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return getProperty(id, PropertyIndex.MD5);
    }

    public String getNotificationName() {
        if (TextUtils.isEmpty(notificationName)) {
            notificationName = getProperty(id, PropertyIndex.NOTIFICATION_NAME);
        }
        return notificationName;
    }

    public String getSavePath() {
        if (TextUtils.isEmpty(savePath)) {
            savePath = getProperty(id, PropertyIndex.SAVE_PATH);
        }
        return savePath;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getTransientSpeed() {
        return transientSpeed;
    }

    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            url = getProperty(id, PropertyIndex.URL);
        }
        return url;
    }

    /**
     * showNotification starts at -1, meaning not yet fetched; a parsed value replaces it so later
     * calls skip the query, while a failed parse keeps -1, returns false and retries next time.
     * Only the value 1 counts as true, so "2" gives false.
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
        return "id= " + getId() + "\nurl= " + getUrl() + "\nstatus= " + getStatus() + "\ncurBytes= " +
                getCurBytes() + "\ntotalBytes= " + getTotalBytes();
    }

    public interface PropertyIndex {
        int URL = 1;
        int MD5 = 2;
        int FILE_NAME = 3;
        int SAVE_PATH = 4;
        int ERROR_CODE = 5;
        int ERROR_MSG = 6;
        int CUR_HOST = 7;
        int SHOW_NOTIFICATION = 8;
        int NOTIFICATION_NAME = 9;
    }

    /**
     * Reads only the five progress fields, with missing keys becoming 0 through optInt and
     * optLong; the string fields are left for the getters to query.
     */
    public static DownloadInfo fromJson(JSONObject json) {
        if (null != json) {
            DownloadInfo info = new DownloadInfo();
            info.id = json.optInt("id");
            info.status = json.optInt("status");
            info.transientSpeed = json.optInt("transient_speed");
            info.curBytes = json.optLong("cur_bytes");
            info.totalBytes = json.optLong("total_bytes");
            return info;
        }
        return null;
    }
}
