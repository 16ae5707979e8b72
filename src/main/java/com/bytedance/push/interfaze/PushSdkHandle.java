/*
 * A PushHandler for the push SDK that declares no methods of its own.
 */
package com.bytedance.push.interfaze;

import com.bytedance.common.push.interfaze.PushHandler;

public interface PushSdkHandle extends PushHandler {
}
