package com.bytedance.ttgame.module.osdk.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback;

/**
 * showOAuthAlert only reports whether the dialog appeared. The user's answer arrives later through
 * IOAuthCallback, and the bridge discards the boolean.
 */
public interface IOSDKDouLinkService extends IModuleApi {

    /**
     * 主动弹出doulink相关弹窗
     *
     * @param activity 上下文
     * @param args 额外信息
     * @return 授权弹窗是否弹出
     */
    boolean showOAuthAlert(Activity activity, String args, IOAuthCallback callback);

    /**
     * 当前url是否为doulink的url
     * @param url url
     * @return 是否为doulink的url
     */
    boolean isDouLinkScheme(String url);
}
