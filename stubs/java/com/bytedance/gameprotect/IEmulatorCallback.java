// Stand-in for part of the game-protection SDK (not served): the emulator verdict's callback.
package com.bytedance.gameprotect;

public interface IEmulatorCallback {
    void OnSuccess(boolean isEmulator, String type);

    void OnFailure(String message);
}
