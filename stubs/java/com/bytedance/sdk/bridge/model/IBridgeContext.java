// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): a pending bridge call with
// the page it came from.
package com.bytedance.sdk.bridge.model;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.webview.IWebView;

public interface IBridgeContext {
    IWebView getIWebView();

    Activity getActivity();

    WebView getWebView();

    void callback(BridgeResult result);
}
