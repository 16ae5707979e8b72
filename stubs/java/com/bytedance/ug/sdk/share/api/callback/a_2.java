// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// the interceptor of a direct share: a(content, callback) true stops the SDK from sharing.
package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public abstract class a_2 {
    public abstract boolean a(ShareContent content, d callback);

    public abstract boolean b();

    public abstract boolean a();
}
