// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// whether an image may be shared as a file now.
package com.bytedance.ug.sdk.share.api.callback;

public interface ShareImageCallback {
    void onSuccess();

    void onFailure(String msg);
}
