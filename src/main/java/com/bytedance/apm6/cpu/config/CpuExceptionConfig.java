/*
 * Holds settings for CPU exception detection: on/off switches, process CPU limits for background
 * and foreground, a per-thread rate limit, optional per-scene limit maps keyed by string, and
 * check counts. Each field is a plain value with a getter and a setter and no validation; nothing
 * here compares readings with the limits. Fields keep their defaults until a setter runs, so the
 * three maps stay null until set.
 */
package com.bytedance.apm6.cpu.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class CpuExceptionConfig {

    public static ChangeQuickRedirect patchRedirect;
    //默认的异常阈值 后台3 前台6
    private static final double DEFAULT_MAX_BACK_CPU_SPEED = 3.0f;
    private static final double DEFAULT_MAX_FORE_CPU_SPEED = 6.0f;
    private static final double DEFAULT_MAX_THREAD_CPU_RATE = 0.05;

    /**
     * Only mCheckEnabled starts on; the open, main-thread, all-process and report switches start
     * off, and both counts start at 0.
     */
    private boolean mOpen = false;
    private boolean mCollectMainThread = false;
    private double mMaxProcessBackCpuSpeed = DEFAULT_MAX_BACK_CPU_SPEED;
    private double mMaxProcessForeCpuSpeed = DEFAULT_MAX_FORE_CPU_SPEED;
    private double mMaxThreadCpuRate = DEFAULT_MAX_THREAD_CPU_RATE;
    private boolean mCollectAllProcess = false;
    /**
     * These maps are null by default, and each getter returns the stored reference itself, so
     * callers must handle null, and changes made through a returned map show up here.
     */
    private Map<String, Double> mBackSceneMaxSpeedMap;
    private Map<String, Double> mForeSceneMaxSpeedMap;
    private Map<String, Double> mSceneMaxRateMap;
    private boolean mCheckEnabled = true;
    private int mSceneCheckCount;
    private int mThreadCheckCount;
    private boolean mReportEnabled = false;

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }

    public Map<String, Double> getBackSceneMaxSpeedMap() {
        return mBackSceneMaxSpeedMap;
    }

    public void setBackSceneMaxSpeedMap(Map<String, Double> backSceneMaxSpeedMap) {
        mBackSceneMaxSpeedMap = backSceneMaxSpeedMap;
    }

    public Map<String, Double> getForeSceneMaxSpeedMap() {
        return mForeSceneMaxSpeedMap;
    }

    public void setForeSceneMaxSpeedMap(Map<String, Double> foreSceneMaxSpeedMap) {
        mForeSceneMaxSpeedMap = foreSceneMaxSpeedMap;
    }

    public boolean isCollectMainThread() {
        return mCollectMainThread;
    }

    public void setCollectMainThread(boolean collectMainThread) {
        mCollectMainThread = collectMainThread;
    }

    public double getMaxProcessBackCpuSpeed() {
        return mMaxProcessBackCpuSpeed;
    }

    public void setMaxProcessBackCpuSpeed(double maxProcessBackCpuSpeed) {
        mMaxProcessBackCpuSpeed = maxProcessBackCpuSpeed;
    }

    public double getMaxThreadCpuRate() {
        return mMaxThreadCpuRate;
    }

    public void setMaxThreadCpuRate(double maxThreadCpuRate) {
        mMaxThreadCpuRate = maxThreadCpuRate;
    }

    public Map<String, Double> getSceneMaxRateMap() {
        return mSceneMaxRateMap;
    }

    public void setSceneMaxRateMap(Map<String, Double> sceneMaxRateMap) {
        mSceneMaxRateMap = sceneMaxRateMap;
    }

    /**
     * These accessors end in Flag, but they read and write mCollectAllProcess. It is a separate
     * field from the one of the same name in CpuConfig.
     */
    public boolean isCollectAllProcessFlag() {
        return mCollectAllProcess;
    }

    public void setCollectAllProcessFlag(boolean collectAllProcess) {
        mCollectAllProcess = collectAllProcess;
    }

    public double getMaxProcessForeCpuSpeed() {
        return mMaxProcessForeCpuSpeed;
    }

    public void setMaxProcessForeCpuSpeed(double maxProcessForeCpuSpeed) {
        mMaxProcessForeCpuSpeed = maxProcessForeCpuSpeed;
    }

    /**
     * Prints the switches, the three numeric limits and the two speed maps; mSceneMaxRateMap,
     * mCheckEnabled, both counts and mReportEnabled are not printed.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "041417d401e9cd3ab872e8b0bcddea4d");
        if (result != null) {
            return (String) result.result;
        }
        return "CpuExceptionConfig{" +
                "isOpen=" + mOpen +
                ", isCollectMainThread=" + mCollectMainThread +
                ", maxProcessBackCpuSpeed=" + mMaxProcessBackCpuSpeed +
                ", maxProcessForeCpuSpeed=" + mMaxProcessForeCpuSpeed +
                ", maxThreadCpuRate=" + mMaxThreadCpuRate +
                ", isCollectAllProcess=" + mCollectAllProcess +
                ", backSceneMaxSpeedMap=" + mBackSceneMaxSpeedMap +
                ", foreSceneMaxSpeedMap=" + mForeSceneMaxSpeedMap +
                '}';
    }

    public boolean isCheckEnabled() {
        return mCheckEnabled;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        mCheckEnabled = checkEnabled;
    }

    /**
     * Defaults to 0 until set; the value is stored as given, even if negative.
     */
    public int getSceneCheckCount() {
        return mSceneCheckCount;
    }

    public void setSceneCheckCount(int sceneCheckCount) {
        mSceneCheckCount = sceneCheckCount;
    }

    public int getThreadCheckCount() {
        return mThreadCheckCount;
    }

    public void setThreadCheckCount(int threadCheckCount) {
        mThreadCheckCount = threadCheckCount;
    }

    public boolean isReportEnabled() {
        return mReportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        mReportEnabled = reportEnabled;
    }
}
