/*
 * Callback contract with an error hook and a completion hook, plus a set of negative integer codes
 * passed to onError.
 */
package com.bytedance.ttgame.tob.common.host.api.callback;

public interface ApiCallback {

    int CODE_NEG_1 = -1;
    int CODE_NEG_2 = -2;
    int CODE_NEG_3 = -3;
    int CODE_NEG_4 = -4;
    int CODE_NEG_5 = -5;
    int CODE_NEG_13 = -13;

    void onError(int code, String msg);

    void onFinish();
}
