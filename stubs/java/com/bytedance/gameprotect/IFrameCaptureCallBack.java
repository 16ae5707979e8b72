// Stand-in for part of the game-protection SDK (not served): the frame-capture verdict's callback.
package com.bytedance.gameprotect;

public interface IFrameCaptureCallBack {
    void onResult(boolean captured);
}
