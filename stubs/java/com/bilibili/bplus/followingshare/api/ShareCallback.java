// Stand-in for the Bilibili dynamic share SDK (not served; a share service of the Bilibili app):
// the answer to a share that could not be handed to the app.
package com.bilibili.bplus.followingshare.api;

public interface ShareCallback {
    void onFailed(int code, String message);
}
