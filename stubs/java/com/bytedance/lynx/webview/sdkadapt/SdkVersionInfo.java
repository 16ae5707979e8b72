// Stand-in for the TTWebView SDK's version (com.bytedance.lynx.webview.sdkadapt, not served).
package com.bytedance.lynx.webview.sdkadapt;

public class SdkVersionInfo {
    public static final String VERSION_NAME = "0";
}
