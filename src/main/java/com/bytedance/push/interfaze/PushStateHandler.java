/*
 * Handles a PushState and returns a boolean, with a readiness check and a reset.
 */
package com.bytedance.push.interfaze;

import com.bytedance.push.PushState;

public interface PushStateHandler {
    boolean handle(PushState state);

    boolean isReady();

    void reset();
}
