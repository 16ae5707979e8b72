// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the answer to registering the app.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
