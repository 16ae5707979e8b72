/*
 * A single callback that reports whether an operation succeeded, together with a PushSetting.
 */
package com.bytedance.push.interfaze;

import com.bytedance.push.model.PushSetting;

public interface PushResultCallback {
    void onResult(boolean success, PushSetting setting);
}
