package com.bytedance.ttgame.channelapi;

/**
 * The answer of a channel operation: status 0 is success, anything else a failure; data is the
 * operation's result (often JSON text).
 */
public interface IChannelCallback<T> {
    void onResult(int status, T data);
}
