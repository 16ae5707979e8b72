// Stand-in for the TTWebView SDK's loaded core record (com.bytedance.lynx.webview.internal, not
// served): no core library is loaded, so it has no md5.
package com.bytedance.lynx.webview.internal;

public class LoadedSoInfo {
    public static String getCurrentSoMd5() {
        return "";
    }
}
