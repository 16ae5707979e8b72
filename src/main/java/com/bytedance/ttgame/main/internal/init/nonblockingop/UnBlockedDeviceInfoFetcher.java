/*
 * Gives callers the device ID and install ID without blocking. If an ID already exists, the
 * callback fires at once. Otherwise the request is queued with its own timeout and a registration
 * attempt is sent. A shared countdown timer checks the ID on each step, fails queued requests
 * whose deadline has passed and extends itself when a request outlives it. The attempt's result
 * handler answers every queued request together, and queued callbacks are delivered on the main
 * thread. isRequestingDeviceInfo and lastRequestEndTime stop overlapping attempts and space queued
 * sends about a second apart.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.util.LinkedList;
import java.util.List;

public class UnBlockedDeviceInfoFetcher {

    /**
     * Wall-clock time of the first attempt, set only while still zero; the network-unavailable
     * case stops retrying once 30 000 ms have passed since it.
     */
    private long START_TIME = 0;
    private final IGLogService iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);
    private final IMainInternalService iMainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);

    /**
     * True from sendAsyncRequest until the result handler runs, or the timer finds an ID or
     * finishes; while true, new sends are skipped.
     */
    private boolean isRequestingDeviceInfo;
    /**
     * elapsedRealtime at which the last attempt ended; asyncRegisterDevice waits until 1000 ms
     * after it before sending.
     */
    private long lastRequestEndTime;
    /**
     * Pending requests in arrival order, guarded by their own monitor. Timed-out entries become
     * null rather than being removed, and the whole list is cleared once requests are answered
     * with success or failure.
     */
    private final List<AsyncRequestInfo> asyncRequestList = new LinkedList<>();
    /**
     * Filled in step with timeoutRequestIndexList during one timer pass: a callback here and its
     * position in asyncRequestList there, both consumed by processTimeoutCallbacks.
     */
    private final List<GSDKDeviceInfoUpdateCallback> timeOutCallbackList = new LinkedList<>();
    private final List<Integer> timeoutRequestIndexList = new LinkedList<>();
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the thread that creates the instance; delayed sends from
     * asyncRegisterDevice run on it.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Built with 30 000 and 500. Each tick and the finish go through checkRequestStatus; finish
     * passes 0, so every request still pending counts as timed out.
     */
    private final MutableCountdownTimer countdownTimer = new MutableCountdownTimer(30 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            log(Log.DEBUG, "onTick: " + millisUntilFinished);
            checkRequestStatus(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            log(Log.DEBUG, "onFinish");
            checkRequestStatus(0);
        }
    };
    /**
     * Type of the latest send: 1 from the foreground retry, 2 from asyncRegisterDevice. It is
     * passed to setDidType when IDs arrive.
     */
    private int currentRequestType = 0;

    private static UnBlockedDeviceInfoFetcher sInstance;

    /**
     * Creates the single instance on the first call, rechecking under the class lock.
     */
    public static UnBlockedDeviceInfoFetcher getInstance() {
        if (sInstance == null) {
            synchronized (UnBlockedDeviceInfoFetcher.class) {
                if (sInstance == null) {
                    sInstance = new UnBlockedDeviceInfoFetcher();
                }
            }
        }
        return sInstance;
    }

    private UnBlockedDeviceInfoFetcher() {
    }

    /**
     * Runs on each timer step. With no ID yet, it fails overdue requests, and at 0 it also marks
     * the attempt ended. Once an ID exists, it stops the timer, answers every pending request with
     * success and ends the attempt.
     */
    private void checkRequestStatus(long millisUntilFinished) {
        String did = getDeviceID();
        if (TextUtils.isEmpty(did)) {
            processDidNotFetched(millisUntilFinished);
            if (millisUntilFinished == 0) {
                lastRequestEndTime = SystemClock.elapsedRealtime();
                isRequestingDeviceInfo = false;
            }
        } else {
            processDidAlreadyFetched(did, getInstallID());
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
        }
    }

    private void processDidAlreadyFetched(String did, String iid) {
        log(Log.DEBUG, "processDidAlreadyFetched, did: " + did + " iid: " + iid);
        countdownTimer.cancel();
        processSuccessCallbacks(did, iid);
    }

    /**
     * On a live tick, a request whose deadline has passed is collected as timed out. A request
     * whose deadline lies beyond the timer's remaining time extends the timer by the difference.
     * At 0, every remaining request is collected.
     */
    private void processDidNotFetched(long millisUntilFinished) {
        log(Log.DEBUG, "processDidNotFetched: " + millisUntilFinished);
        synchronized (asyncRequestList) {
            int currentRequestIndex;
            for (currentRequestIndex = 0; currentRequestIndex < asyncRequestList.size(); currentRequestIndex++) {
                AsyncRequestInfo currentRequestInfo = asyncRequestList.get(currentRequestIndex);
                if (currentRequestInfo != null) {
                    if (millisUntilFinished > 0) {
                        long requestStartTimeStamp = currentRequestInfo.getStartTimeStamp();
                        long requestTimeout = currentRequestInfo.getTimeout();
                        long requestTimeoutMillisLeft = requestStartTimeStamp + requestTimeout - SystemClock.elapsedRealtime();
                        log(Log.DEBUG, "currentRequestInfo is requestStartTimeStamp: " + requestStartTimeStamp + " requestTimeout: " + requestTimeout + " requestTimeoutMillisLeft: " + requestTimeoutMillisLeft);
                        if (requestTimeoutMillisLeft <= 0) {
                            timeOutCallbackList.add(currentRequestInfo.getCallback());
                            timeoutRequestIndexList.add(currentRequestIndex);
                            log(Log.DEBUG, "currentRequest is timeout, millisLeft: " + millisUntilFinished + " currentRequestIndex: " + currentRequestIndex);
                        }
                        // Example: a request started at 10 000 with timeout 5 000, checked at 11
                        // 000, has 4 000 left; with the timer at 2 000 left, the timer is extended
                        // by 2 000.
                        if (requestTimeoutMillisLeft > millisUntilFinished) {
                            countdownTimer.addMillisInFuture(requestTimeoutMillisLeft - millisUntilFinished);
                            log(Log.DEBUG, "countdownTimer addMillisInFuture: " + (requestTimeoutMillisLeft - millisUntilFinished));
                        }
                    } else {
                        timeOutCallbackList.add(currentRequestInfo.getCallback());
                        timeoutRequestIndexList.add(currentRequestIndex);
                    }
                }
            }
            // Called inside the lock because it nulls slots of asyncRequestList.
            processTimeoutCallbacks();
        }
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Calls the callback directly when already on the main thread, otherwise posts it there; the
     * fail variant below follows the same rule.
     */
    private void invokeSuccessCallbackInMainThread(final GSDKDeviceInfoUpdateCallback callback, final String did, final String iid) {
        if (isMainThread()) {
            callback.onSuccess(did, iid);
        } else {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(did, iid);
                }
            });
        }

    }

    private void invokeFailCallbackInMainThread(final GSDKDeviceInfoUpdateCallback callback, final int errorCode, final String errorMsg) {
        if (isMainThread()) {
            callback.onFail(errorCode, errorMsg);
        } else {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Answers every non-null pending request with the given IDs, skipping entries that already
     * timed out, then empties the list.
     */
    private void processSuccessCallbacks(String did, String iid) {
        log(Log.DEBUG, "DeviceRegister request success, did: " + did + " iid: " + iid);
        synchronized (asyncRequestList) {
            for (int currentRequestIndex = 0; currentRequestIndex < asyncRequestList.size(); currentRequestIndex++) {
                AsyncRequestInfo currentRequestInfo = asyncRequestList.get(currentRequestIndex);
                if (currentRequestInfo == null) {
                    continue;
                }

                GSDKDeviceInfoUpdateCallback currentRequestCallback = currentRequestInfo.getCallback();
                if (currentRequestCallback != null) {
                    invokeSuccessCallbackInMainThread(currentRequestCallback, did, iid);
                }
            }
            asyncRequestList.clear();
        }
    }

    /**
     * Fails each collected callback with -902002 and nulls its slot, so the success and fail paths
     * skip it later. Its caller holds the asyncRequestList lock that the set relies on. Both
     * collection lists are emptied for the next pass.
     */
    private void processTimeoutCallbacks() {
        log(Log.DEBUG, "processTimeoutCallbacks");
        for (int requestIndex = 0; requestIndex < timeOutCallbackList.size(); requestIndex++) {
            GSDKDeviceInfoUpdateCallback currentCallback = timeOutCallbackList.get(requestIndex);
            if (currentCallback != null) {
                invokeFailCallbackInMainThread(currentCallback, -902002, "Device register request is timeout");
            }
            int requestTimeoutIndex = timeoutRequestIndexList.get(requestIndex);
            // Null out instead of removing so the stored indices stay valid
            asyncRequestList.set(requestTimeoutIndex, null);
        }
        timeOutCallbackList.clear();
        timeoutRequestIndexList.clear();
    }

    /**
     * Fails every non-null pending request with -902003 and the given message, which may be null,
     * then empties the list.
     */
    private void processFailCallbacks(String errorMsg) {
        log(Log.DEBUG, "processFailCallbacks, errorMsg: " + errorMsg);
        synchronized (asyncRequestList) {
            for (int i = 0; i < asyncRequestList.size(); i++) {
                AsyncRequestInfo currentRequestInfo = asyncRequestList.get(i);
                if (currentRequestInfo == null) {
                    continue;
                }

                GSDKDeviceInfoUpdateCallback currentRequestCallback = currentRequestInfo.getCallback();
                if (currentRequestCallback != null) {
                    invokeFailCallbackInMainThread(currentRequestCallback, -902003, errorMsg);
                }
            }
            asyncRequestList.clear();
        }
    }

    public String getDeviceID() {
        return iMainInternalService.getDeviceId();
    }

    private String getInstallID() {
        return iMainInternalService.getInstallId();
    }

    /**
     * Config flag that gates the queued path in fetchDeviceInfo.
     */
    private boolean isDRNoneBlockOpEnable() {
        return iMainInternalService.getSdkConfig().deviceRegisterOptimization;
    }

    /**
     * A null callback is dropped. An existing device ID answers at once on the calling thread.
     * Otherwise the queued path runs only when the config flag is on, and the call fails with
     * -902004 when it is off.
     */
    public void fetchDeviceInfo(long timeout, GSDKDeviceInfoUpdateCallback callback) {
        log(Log.DEBUG, "fetchDeviceInfo, timeout: " + timeout);

        if (callback == null) {
            log(Log.DEBUG, "fetchDeviceInfo, callback is null");
            return;
        }

        String did = getDeviceID();
        String iid = getInstallID();

        if (!TextUtils.isEmpty(did)) {
            log(Log.DEBUG, "fetchDeviceInfo callback success, did: " + did + " iid: " + iid);
            callback.onSuccess(did, iid);
            return;
        }

        if (isDRNoneBlockOpEnable()) {
            asyncRegisterDevice(timeout, callback);
        } else {
            log(Log.ERROR, "FetchDeviceInfo cant be used without device_register_optimization enable");
            callback.onFail(-902004, "FetchDeviceInfo cant be used without device_register_optimization enable");
        }
    }

    /**
     * Timeouts under 100 ms are answered at once from the current ID, without queuing. Otherwise
     * it starts the timer if it is idle, queues the request and sends an attempt, either now or
     * after the spacing delay.
     */
    public void asyncRegisterDevice(long timeout, GSDKDeviceInfoUpdateCallback callback) {
        log(Log.DEBUG, "asyncRegisterDevice, timeout: " + timeout);
        if (timeout < 100) {
            if (TextUtils.isEmpty(getDeviceID())) {
                log(Log.DEBUG, "asyncRegisterDevice, callback onFail errorMsg: Device register request is timeout");
                callback.onFail(-902002, "Device register request is timeout");
            } else {
                log(Log.DEBUG, "asyncRegisterDevice, callback onSuccess did: " + getDeviceID());
                callback.onSuccess(getDeviceID(), getInstallID());
            }
            return;
        }
        if (!countdownTimer.isRunning()) {
            countdownTimer.start();
            if (START_TIME == 0) {
                START_TIME = System.currentTimeMillis();
            }
            log(Log.DEBUG, "asyncRegisterDevice, countdownTimer start");
        }
        synchronized (asyncRequestList) {
            long requestStartTimestamp = SystemClock.elapsedRealtime();
            asyncRequestList.add(new AsyncRequestInfo(requestStartTimestamp, timeout, callback));
            log(Log.DEBUG, "asyncRequestList add AsyncRequestInfo, requestStartTimestamp: " + requestStartTimestamp + " timeout: " + timeout);
            // Keep at least one second between the end of the last request and the next one
            long interval = 1000 - (SystemClock.elapsedRealtime() - lastRequestEndTime);
            // Example: an attempt that ended 300 ms ago gives an interval of 700, so the send is
            // posted 700 ms later. While lastRequestEndTime is still 0, the interval is negative
            // and the send runs now. A delayed send is skipped if an attempt is in progress by
            // then.
            if (interval > 0) {
                log(Log.DEBUG, "sendAsyncRequest " + interval + " ms later");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendAsyncRequest(2);
                    }
                }, interval);
            } else {
                log(Log.DEBUG, "sendAsyncRequest now");
                sendAsyncRequest(2);
            }
        }
    }

    /**
     * Skips when an attempt is marked in progress. Otherwise it records the type, marks the
     * attempt in progress and passes deviceInfoListener to AppLog.tryUpdateDeviceId.
     */
    public void sendAsyncRequest(int currentRequestType) {
        if (isRequestingDeviceInfo) {
            log(Log.DEBUG, "sendAsyncRequest, isRequestingDeviceInfo");
            return;
        }
        this.currentRequestType = currentRequestType;
        isRequestingDeviceInfo = true;
        AppLog.tryUpdateDeviceId(deviceInfoListener);
        long now = System.currentTimeMillis();
        if (START_TIME == 0) {
            START_TIME = now;
        }
        log(Log.ERROR, "sendAsyncRequest");
    }

    /**
     * Result handler passed with each attempt; it clears isRequestingDeviceInfo and stamps
     * lastRequestEndTime in both overrides.
     */
    private final DeviceRegisterManager.b deviceInfoListener = new DeviceRegisterManager.b() {

        @Override
        public void a(String did, String iid) {
            log(Log.DEBUG, "DeviceRegister request onDeviceInfoLoad, did: " + did + " iid: " + iid);
            CoreModuleIniter.INSTANCE.setDidType(currentRequestType);
            countdownTimer.cancel();
            processSuccessCallbacks(did, iid);
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
            log(Log.DEBUG, "DeviceRegister request onDeviceInfoLoad, lastRequestEndTime: " + lastRequestEndTime + " isRequestingDeviceInfo: false");
        }

        @Override
        public void a(Throwable throwable) {
            log(Log.ERROR, "DeviceRegister request onFailure");
            String errorMsg = throwable.getMessage();
            if (!preProcessDeviceRegisterRequestFail(errorMsg)) {
                countdownTimer.cancel();
                processFailCallbacks(throwable.getMessage());
            }
            lastRequestEndTime = SystemClock.elapsedRealtime();
            isRequestingDeviceInfo = false;
            log(Log.ERROR, "DeviceRegister request onFailure, lastRequestEndTime: " + lastRequestEndTime + " isRequestingDeviceInfo: false");
        }
    };

    /**
     * Returns true when pending requests should stay queued: always for the four loading states,
     * and for a network failure until 30 000 ms after START_TIME. Any other message returns false,
     * including a null or empty one, which is logged as the unknown-fail text.
     */
    private boolean preProcessDeviceRegisterRequestFail(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "DeviceRegister unknown fail";
        }

        log(Log.ERROR, "preProcessDeviceRegisterRequestFail, errorMsg: " + errorMsg);

        switch (errorMsg) {
            case "not init":
            case "drm not init":
            case "is loading online config":
            case "device id is loading":
                return true;

            case "network is not available":
                long now = System.currentTimeMillis();
                if (START_TIME == 0) {
                    START_TIME = now;
                }
                // Example: with START_TIME 1 000 and now 31 000, the gap is 30 000, so the timeout
                // event is sent and the pending requests fail.
                if ((now - START_TIME) >= 30 * 1000) {
                    BaseModuleIniter.INSTANCE.sendTimeoutEvent();
                    return false;
                }
                return true;
        }
        return false;
    }

    /**
     * Writes DEBUG and ERROR messages under the tag gsdk_init, through the log service when
     * present, else through android.util.Log. Other priorities are dropped.
     */
    final void log(int priority, String msg) {
        switch (priority) {
            case Log.DEBUG:
                if (iGLogService != null) {
                    iGLogService.d("gsdk_init", msg);
                } else {
                    Log.d("gsdk_init", msg);
                }
                break;

            case Log.ERROR:
                if (iGLogService != null) {
                    iGLogService.e("gsdk_init", msg);
                } else {
                    Log.e("gsdk_init", msg);
                }
                break;
        }
    }
}
