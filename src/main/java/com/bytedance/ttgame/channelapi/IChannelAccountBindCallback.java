package com.bytedance.ttgame.channelapi;

/**
 * The answer of the channel's bind panel: the bind type with its code and message.
 */
public interface IChannelAccountBindCallback {
    void onSuccess(int type, int code, String message);

    void onFailed(int type, int code, String message);
}
