// Stand-in for the TTWebView SDK's init trace (com.bytedance.lynx.webview.util, not served): each
// settings step reached goes to logcat.
package com.bytedance.lynx.webview.util;

import android.util.Log;

import com.bytedance.lynx.webview.internal.InitSettingEvent;

public class InitSettingLog {
    public static void record(InitSettingEvent event) {
        Log.i("TTWebView", "init setting: " + event);
    }
}
