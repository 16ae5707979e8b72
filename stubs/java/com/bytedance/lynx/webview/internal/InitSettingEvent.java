// Stand-in for the TTWebView SDK's init steps (com.bytedance.lynx.webview.internal, not served).
package com.bytedance.lynx.webview.internal;

public enum InitSettingEvent {
    InitSetting_has_appInfo,
    InitSetting_has_miniappInfo
}
