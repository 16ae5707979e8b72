// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// ends a share that failed with the code given.
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.impl.manager.ShareManager;

public class ShareErrorReporter {
    public static void report(int code, ShareContent content) {
        ShareManager.getInstance().finish(content, code, null);
    }
}
