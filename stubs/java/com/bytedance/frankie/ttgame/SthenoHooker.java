// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the native hook of the engine library load; without the helper library nothing is hooked.
package com.bytedance.frankie.ttgame;

import android.content.Context;

public class SthenoHooker {

    private static boolean sHookFailed;

    public static void hookLibMain(Context context, int hookMode, boolean subProcess) {
        sHookFailed = true;
    }

    public static boolean isIl2cppLoadHookFailed() {
        return sHookFailed;
    }
}
