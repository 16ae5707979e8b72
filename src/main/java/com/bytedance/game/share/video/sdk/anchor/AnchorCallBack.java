package com.bytedance.game.share.video.sdk.anchor;

/**
 * Receives the anchor info: code 0 with the data, -1 with "" while there is none.
 */
public interface AnchorCallBack {
    void onDone(int code, String data);
}
