package com.bytedance.ttgame.core.init;

/**
 * The two halves the init waits for: the device id and the channel (account) init. The init
 * reports success once both are true.
 */
public class InitWraper {
    public volatile boolean isDidInitSuccess;
    public volatile boolean isChannelInitSuccess;
}
