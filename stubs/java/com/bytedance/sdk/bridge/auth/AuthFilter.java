// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): decides whether the page
// at a URL may make a bridge call.
package com.bytedance.sdk.bridge.auth;

import com.bytedance.sdk.bridge.BridgeInfo;

public abstract class AuthFilter {
    protected abstract boolean isAuthorized(Object webUrl, BridgeInfo info);

    /**
     * What the bridge asks before it runs a call from the page at webUrl.
     */
    public boolean check(Object webUrl, BridgeInfo info) {
        return isAuthorized(webUrl, info);
    }
}
