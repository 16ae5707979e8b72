// Stand-in for the TTWebView SDK's entry (com.bytedance.lynx.webview, not served). No TTWebView
// core is installed here, so nothing asks for an independent (separate-process) init.
package com.bytedance.lynx.webview;

import android.content.Context;

public class TTWebSdk {

    public static boolean needInitIndependent(Context context) {
        return false;
    }
}
