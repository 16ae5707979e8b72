package com.bytedance.ttgame.module.webview.api;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

/**
 * The SDK's web pages: a page opens in the SDK's web activity, and the page reaches the app
 * through the registered commands.
 */
public interface IWebViewService extends IModuleApi {
    void showWebView(Context context, String title, String url);

    void showWebView(Context context, String title, String url, IWebViewErrorCodeCallback callback);

    /** Like showWebView; closeCallback runs when the page is closed. */
    void showWebViewWithCallback(Context context, String title, String url, IWebViewErrorCodeCallback callback,
                                 IWebViewCloseCallback closeCallback);

    void registerCommand(int level, Command command);

    boolean isConcaveDevice();

    void setUserInfoContext(BsdkUserInfoContext userInfoContext);
}
