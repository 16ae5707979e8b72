/*
 * Receives an emulator check's outcome: the verdict with a type string, or a GSDKError.
 */
package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;

public interface ISecureEmulatorCallback {
    void OnSuccess(boolean isEmulator, String deviceType);

    void OnFailed(GSDKError error);
}
