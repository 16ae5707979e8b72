package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Game protection (anti-cheat): emulator verdict, risk reports, the device ids it works with.
 */
public interface ISecureService extends IModuleApi {
    void setParams(String deviceId, String installId);

    /** The protection library's verdict; when it has none, the SDK server's. */
    void isEmulatorBackUp(ISecureEmulatorCallback callback);

    void reportRiskInfo(String scene);

    /** Whether guest login may be offered on this device. */
    boolean canShowVisitor();

    /** How long, in ms, the protection library gets for its emulator verdict. */
    long emulatorJudgmentWaitTime();
}
