package com.bytedance.ttgame.main.internal.init.nonblockingop;

import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;

/** One caller waiting for the device ids: when it asked, how long it waits (ms), whom to answer. */
class AsyncRequestInfo {
    private final long startTimeStamp;
    private final long timeout;
    private final GSDKDeviceInfoUpdateCallback callback;

    AsyncRequestInfo(long startTimeStamp, long timeout, GSDKDeviceInfoUpdateCallback callback) {
        this.startTimeStamp = startTimeStamp;
        this.timeout = timeout;
        this.callback = callback;
    }

    long getStartTimeStamp() {
        return startTimeStamp;
    }

    long getTimeout() {
        return timeout;
    }

    GSDKDeviceInfoUpdateCallback getCallback() {
        return callback;
    }
}
