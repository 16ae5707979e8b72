// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): holds the web view a call
// came from.
package com.bytedance.sdk.bridge.js.webview;

public interface BridgeWebViewHolder {
}
