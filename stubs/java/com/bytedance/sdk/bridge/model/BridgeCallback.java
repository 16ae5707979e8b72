// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): where the answer of a
// bridge call goes, with the page it came from.
package com.bytedance.sdk.bridge.model;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.webview.BridgeWebViewHolder;

public interface BridgeCallback {
    Activity getActivity();

    WebView getWebView();

    BridgeWebViewHolder getWebViewHolder();

    void onResult(BridgeResult result);

    /**
     * The same answer under the name the cert handlers call.
     */
    default void callback(BridgeResult result) {
        onResult(result);
    }
}
