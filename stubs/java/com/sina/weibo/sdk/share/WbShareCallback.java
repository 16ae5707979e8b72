// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the answer to a share, which the Weibo app hands back to the sharing activity.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
