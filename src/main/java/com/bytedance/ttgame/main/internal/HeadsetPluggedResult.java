/*
 * Carries a headset-plugged flag together with a GSDKError, both set by the constructor and
 * exposed as public fields.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.base.GSDKError;

public class HeadsetPluggedResult {
    public boolean isPlugged;
    public GSDKError gsdkError;

    public HeadsetPluggedResult(boolean isPlugged, GSDKError gsdkError) {
        this.isPlugged = isPlugged;
        this.gsdkError = gsdkError;
    }
}
