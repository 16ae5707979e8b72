// Stand-in for the native smash liveness task that the camera pipeline runs on each frame (see
// CameraDisplay): without the library no task runs, so this only holds what the screens ask of a
// finished task.
package com.ss.android.bytedcert.labcv.smash.task;

import android.os.Bundle;

public class SmashTask {

    private int interruptTimes;

    public String getErrorTitle(int errorCode) {
        return "检测失败";
    }

    public String getErrorMessage(int errorCode) {
        return "错误码 " + errorCode;
    }

    public void reportResult(boolean success, int errorCode, String failReason) {
        TaskState.failReason = success ? "" : failReason;
    }

    public int getInterruptTimes() {
        return interruptTimes;
    }

    public boolean isColorStage() {
        return false;
    }

    public String getFailTips() {
        return TaskState.failReason;
    }

    public void sendCommand(String command, Bundle args) {
    }
}
