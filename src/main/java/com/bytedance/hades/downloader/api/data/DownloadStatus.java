/*
 * Int codes for download status; isDownloadingStatus counts 1 through 4 as downloading, so
 * PROGRESS (4) gives true, while IDLE (0) or any negative code such as PAUSED gives false.
 */
package com.bytedance.hades.downloader.api.data;

public class DownloadStatus {
    public static final int PAUSED = -2;
    public static final int FAILED = -1;
    public static final int IDLE = 0;
    public static final int PREPARE = 1;
    public static final int START = 2;
    public static final int CONNECTED = 3;
    public static final int PROGRESS = 4;
    public static final int SUCCEED = -3;
    public static final int CANCELED = -4;

    public static boolean isDownloadingStatus(int status) {
        return status >= PREPARE && status <= PROGRESS;
    }
}
