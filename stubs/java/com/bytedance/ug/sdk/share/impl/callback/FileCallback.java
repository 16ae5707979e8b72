// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a file the SDK prepared: its local path, or the failure.
package com.bytedance.ug.sdk.share.impl.callback;

public interface FileCallback {
    void onSuccess(String path);

    void onFailed();
}
