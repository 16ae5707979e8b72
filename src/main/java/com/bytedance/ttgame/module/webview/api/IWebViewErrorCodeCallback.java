/*
 * Receives a web page request's error, e.g. code -1 for an empty url.
 */
package com.bytedance.ttgame.module.webview.api;

import com.bytedance.ttgame.base.GSDKError;

public interface IWebViewErrorCodeCallback {
    void onErrorResponse(GSDKError gsdkError);
}
