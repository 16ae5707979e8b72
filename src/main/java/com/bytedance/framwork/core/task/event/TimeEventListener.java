package com.bytedance.framwork.core.task.event;

/**
 * Called on each tick of the async event thread.
 */
public interface TimeEventListener {
    void onTimeEvent(long curTime);
}
