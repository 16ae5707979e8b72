/*
 * Single-method handler that receives a GameCustomMessage to act on.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

public interface MessageHandler {
    void handleMessage(GameCustomMessage message);
}
