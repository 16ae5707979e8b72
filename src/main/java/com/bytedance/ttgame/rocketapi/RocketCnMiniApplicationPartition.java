/*
 * Logs on the shared gsdk_init tag, then hands the context to
 * RocketCnMini.INSTANCE.initAfterAttachBaseContext, for use from attachBaseContext once MultiDex
 * is installed.
 */
package com.bytedance.ttgame.rocketapi;

import android.content.Context;
import android.util.Log;

/**
 * 这个文件专门用于存放 RocketCnMiniApplication 的拆分方法。
 */
class RocketCnMiniApplicationPartition {
    private static final String TAG = "gsdk_init";

    public static void attachBaseContextAfterMultiDexInstall(Context context){
        Log.i(TAG, "RocketCnMini perform attachBaseContext after MultiDex install.");
        RocketCnMini.INSTANCE.initAfterAttachBaseContext(context);
    }
}
