// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the answer to a sign-in.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
