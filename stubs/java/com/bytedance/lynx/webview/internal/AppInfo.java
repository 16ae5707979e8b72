// Stand-in for the TTWebView SDK's host app info (com.bytedance.lynx.webview.internal, not served).
package com.bytedance.lynx.webview.internal;

public interface AppInfo {
    String getAppId();

    String getDeviceId();

    String getChannel();

    String getUpdateVersionCode();
}
