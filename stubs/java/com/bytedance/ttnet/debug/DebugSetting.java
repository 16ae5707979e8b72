// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.debug;

import android.content.Context;

public class DebugSetting {
    /** OkHttp runs on every ABI, so there is nothing to switch on. */
    public static void x86Support(Context context, boolean support) {
    }
}
