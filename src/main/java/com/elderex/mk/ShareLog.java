package com.elderex.mk;

import android.util.Log;

import com.xingin.xhssharesdk.log.IShareLogger;

/**
 * 小红书 SDK 的日志输出到 logcat 的 "Unity" 标签下。
 */
public class ShareLog implements IShareLogger {

    @Override
    public void i(String tag, String msg) {
        Log.i("Unity", String.format("XHSSdk %s: %s", tag, msg));
    }
}
