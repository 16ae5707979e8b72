/*
 * Called without arguments when the web page it was given with closes.
 */
package com.bytedance.ttgame.module.webview.api;

public interface IWebViewCloseCallback {
    void onClose();
}
