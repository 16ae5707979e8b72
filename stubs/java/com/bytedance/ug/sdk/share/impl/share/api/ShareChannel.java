// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// a channel that shares a content; false when it could not start (it has reported why).
package com.bytedance.ug.sdk.share.impl.share.api;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public interface ShareChannel {
    boolean share(ShareContent content);
}
