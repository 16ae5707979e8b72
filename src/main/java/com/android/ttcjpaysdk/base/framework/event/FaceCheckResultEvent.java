package com.android.ttcjpaysdk.base.framework.event;

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent;

/**
 * Sent when a face check ends, telling whether it failed.
 */
public class FaceCheckResultEvent extends CJPayEvent {
    private final boolean failed;

    public FaceCheckResultEvent(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }
}
