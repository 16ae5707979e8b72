// Stand-in for the TTWebView SDK's host app info provider (com.bytedance.lynx.webview.internal,
// not served).
package com.bytedance.lynx.webview.internal;

public interface AppInfoProvider {
    AppInfo getAppInfo();
}
