// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the outcome of checking a content before it is shared.
package com.bytedance.ug.sdk.share.impl.network.request;

public class ContentCheckRequest {
    public interface Callback {
        void onCheckResult(boolean isSafe, String signature);
    }
}
