/*
 * Holds CPU collection settings: an upload switch, an all-process switch, and five intervals
 * (process sampling in foreground and background, thread sampling in foreground and background,
 * and a monitor interval). Setters store values as seconds, and each interval getter multiplies by
 * 1000, so callers pass seconds in and receive milliseconds. Nothing is validated: zero or
 * negative values are stored and returned as given.
 */
package com.bytedance.apm6.cpu.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CpuConfig {

    public static ChangeQuickRedirect patchRedirect;
    //默认进程信息采集间隔
    private static final long DEFAULT_FRONT_INTERVAL_SEC = 2 * 60;
    /**
     * Remaining defaults in seconds: background 600, monitor 1200, thread foreground 120 and
     * thread background 600.
     */
    private static final long DEFAULT_BACK_INTERVAL_SEC = 10 * 60;
    private static final long DEFAULT_MONITOR_INTERVAL_SEC = 20 * 60;
    private static final long DEFAULT_FRONT_THREAD_INTERVAL_SEC = 2 * 60;
    private static final long DEFAULT_BACK_THREAD_INTERVAL_SEC = 10 * 60;

    /**
     * Both switches start off until a setter runs.
     */
    private boolean mEnableUpload = false;
    private boolean mCollectAllProcess = false;
    private long mFrontCollectInterval = DEFAULT_FRONT_INTERVAL_SEC;
    private long mBackCollectInterval = DEFAULT_BACK_INTERVAL_SEC;
    private long mMonitorInterval = DEFAULT_MONITOR_INTERVAL_SEC;

    private long mFrontThreadCollectInterval = DEFAULT_FRONT_THREAD_INTERVAL_SEC;
    private long mBackThreadCollectInterval = DEFAULT_BACK_THREAD_INTERVAL_SEC;

    /**
     * The multiplication is done in long: the default 120 seconds returns 120000.
     */
    public long getFrontCollectInterval() {
        return mFrontCollectInterval * 1000L;
    }

    /**
     * Takes seconds; passing a getter's millisecond result back in here would multiply it by 1000
     * a second time.
     */
    public void setFrontCollectInterval(long frontCollectInterval) {
        mFrontCollectInterval = frontCollectInterval;
    }

    public long getBackCollectInterval() {
        return mBackCollectInterval * 1000L;
    }

    public void setBackCollectInterval(long backCollectInterval) {
        mBackCollectInterval = backCollectInterval;
    }

    /**
     * Default 1200 seconds returns 1200000 ms.
     */
    public long getMonitorInterval() {
        return mMonitorInterval * 1000L;
    }

    public void setMonitorInterval(long monitorInterval) {
        mMonitorInterval = monitorInterval;
    }

    public boolean isEnableUpload() {
        return mEnableUpload;
    }

    public void setEnableUpload(boolean enableUpload) {
        mEnableUpload = enableUpload;
    }

    /**
     * Default 600 seconds returns 600000 ms.
     */
    public long getBackThreadCollectInterval() {
        return mBackThreadCollectInterval * 1000L ;
    }

    public void setBackThreadCollectInterval(long backThreadCollectInterval) {
        mBackThreadCollectInterval = backThreadCollectInterval;
    }

    public long getFrontThreadCollectInterval() {
        return mFrontThreadCollectInterval * 1000L;
    }

    public void setFrontThreadCollectInterval(long frontThreadCollectInterval) {
        mFrontThreadCollectInterval = frontThreadCollectInterval;
    }

    public boolean isCollectAllProcess() {
        return mCollectAllProcess;
    }

    public void setCollectAllProcess(boolean collectAllProcess) {
        mCollectAllProcess = collectAllProcess;
    }

    /**
     * Prints the stored second values, not the millisecond values that the getters return.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "a9b9c4e6bb415a22819f9175e0695b65");
        if (result != null) {
            return (String) result.result;
        }
        return "CpuConfig{" +
                "mEnableUpload=" + mEnableUpload +
                ", mCollectAllProcess=" + mCollectAllProcess +
                ", mFrontCollectInterval=" + mFrontCollectInterval +
                ", mBackCollectInterval=" + mBackCollectInterval +
                ", mMonitorInterval=" + mMonitorInterval +
                ", mFrontThreadCollectInterval=" + mFrontThreadCollectInterval +
                ", mBackThreadCollectInterval=" + mBackThreadCollectInterval +
                '}';
    }
}
