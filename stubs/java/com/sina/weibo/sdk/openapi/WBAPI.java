// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// registering the app, the app-presence check (package manager), sign-in and share, each handed
// to the Weibo app. Sign-in without a registration or without the app answers onError; a share
// without the app does nothing (there is no web share here).
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

/**
 * The registration is held in a static field, so every instance sees the last successful
 * registerApp; a failed call leaves any earlier registration in place. Sign-in reports -1 or -2 as
 * the error code, and a share sends PNG type only when an image is attached.
 */
public class WBAPI {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
    public static final int REQUEST_CODE_AUTHORIZE = 0x5742;
    public static final int ERROR_NOT_REGISTERED = -1;
    public static final int ERROR_NOT_INSTALLED = -2;

    private static AuthInfo registered;
    private final Context context;

    WBAPI(Context context) {
        this.context = context;
    }

    public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
        if (authInfo == null || TextUtils.isEmpty(authInfo.getAppKey())) {
            listener.onInitFailure(new IllegalArgumentException("app key is empty"));
            return;
        }
        registered = authInfo;
        listener.onInitSuccess();
    }

    public boolean isWBAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void authorize(Activity activity, WbAuthListener listener) {
        if (registered == null) {
            listener.onError(new UiError(ERROR_NOT_REGISTERED, "sdk not registered", "registerApp was not called"));
            return;
        }
        if (!isWBAppInstalled()) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "weibo app not installed", WEIBO_PACKAGE));
            return;
        }
        Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(WEIBO_PACKAGE)
                .putExtra("appKey", registered.getAppKey())
                .putExtra("redirectUri", registered.getRedirectUrl())
                .putExtra("scope", registered.getScope());
        activity.startActivityForResult(intent, REQUEST_CODE_AUTHORIZE);
    }

    public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        if (!isWBAppInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                .setType(message.imageObject != null ? "image/png" : "text/plain");
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        if (message.imageObject != null) {
            intent.putExtra("imageData", message.imageObject.imageData);
        }
        activity.startActivity(intent);
    }
}
