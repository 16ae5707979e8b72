/*
 * Pairs an emulator check's verdict with its error; isEmulator hands it back through an ICallback.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 服务端模拟器检测的结果。
 */
public class EmulatorResult {
    public GSDKError gsdkError;
    public boolean isEmulator;

    public EmulatorResult(GSDKError gsdkError, boolean isEmulator) {
        this.gsdkError = gsdkError;
        this.isEmulator = isEmulator;
    }
}
