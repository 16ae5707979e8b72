/*
 * Request callback carrying one of these result codes plus data.
 */
package com.bytedance.game.share.video.sdk.anchor.net;

public interface SimpleCallBack {

    int CODE_ERROR = -1;
    int CODE_OK = 0;
    int CODE_NO_ACTIVITY = 1;

    void callback(int code, String resultData);
}
