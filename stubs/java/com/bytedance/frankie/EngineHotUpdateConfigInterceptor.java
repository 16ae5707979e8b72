// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): lets the host take over the engine hot-update set-up.
package com.bytedance.frankie;

import android.content.Context;

public interface EngineHotUpdateConfigInterceptor {

    boolean interceptEngineHotUpdateConfig(Context context, boolean hookLib, boolean hookMode, boolean subProcess,
                                           boolean unityMetaReplace);
}
