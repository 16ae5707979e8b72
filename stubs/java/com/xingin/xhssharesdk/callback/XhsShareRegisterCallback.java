// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// the answer to registering the app.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
