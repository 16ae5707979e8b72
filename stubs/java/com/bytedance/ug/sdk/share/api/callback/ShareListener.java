// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// hears the outcome of a share.
package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareResult;

public interface ShareListener {
    void onResult(ShareResult result);
}
