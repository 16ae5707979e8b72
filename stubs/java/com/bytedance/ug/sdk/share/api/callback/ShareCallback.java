// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// per-share hooks of the SDK; the stand-in calls none of them.
package com.bytedance.ug.sdk.share.api.callback;

public interface ShareCallback {
    class DefaultShareCallback implements ShareCallback {
    }
}
