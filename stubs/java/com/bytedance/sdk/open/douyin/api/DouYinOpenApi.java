// Stand-in for the Douyin open SDK (not served, a sign-in service): an authorization goes to the Douyin app when the package manager knows it; without it, it answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/**
 * Hands requests to the Douyin app. Without it, an authorization answers at once, through the
 * caller's entry activity, with the error "not installed".
 */
public class DouYinOpenApi {
    public static final int ERR_NOT_INSTALLED = -1;
    /** What a request and the Douyin app's answer hold: type, error (0 none), state, scopes asked, code and scopes granted. */
    public static final String KEY_TYPE = "_douyin_type";
    public static final String KEY_ERROR_CODE = "_douyin_error_code";
    public static final String KEY_ERROR_MSG = "_douyin_error_msg";
    public static final String KEY_STATE = "_douyin_state";
    public static final String KEY_SCOPE = "_douyin_scope";
    public static final String KEY_AUTH_CODE = "_douyin_auth_code";
    public static final String KEY_GRANTED_PERMISSIONS = "_douyin_granted_permissions";
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    /** Whether the Douyin app is there to authorize (the package manager can start it). */
    public boolean isAppInstalled() {
        return activity.getPackageManager().getLaunchIntentForPackage(DOUYIN_PACKAGE) != null;
    }

    public boolean authorize(Authorization.Request request) {
        if (TextUtils.isEmpty(request.callerLocalEntry)) {
            return false;
        }
        Intent douyin = activity.getPackageManager().getLaunchIntentForPackage(DOUYIN_PACKAGE);
        if (douyin != null) {
            activity.startActivity(douyin.putExtra(KEY_TYPE, request.getType()).putExtra(KEY_STATE, request.state)
                    .putExtra(KEY_SCOPE, request.scope).putExtra("_douyin_caller_entry", activity.getPackageName() + "/" + request.callerLocalEntry));
            return true;
        }
        Intent answer = new Intent().setClassName(activity.getPackageName(), request.callerLocalEntry)
                .putExtra(KEY_TYPE, request.getType())
                .putExtra(KEY_ERROR_CODE, ERR_NOT_INSTALLED)
                .putExtra(KEY_ERROR_MSG, "Douyin is not installed")
                .putExtra(KEY_STATE, request.state);
        activity.startActivity(answer);
        return true;
    }

    /** Reads the Douyin app's answer from the intent; false when it holds none. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || intent.getIntExtra(KEY_TYPE, 0) != Authorization.TYPE) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = intent.getIntExtra(KEY_ERROR_CODE, ERR_NOT_INSTALLED);
        response.errorMsg = intent.getStringExtra(KEY_ERROR_MSG);
        response.state = intent.getStringExtra(KEY_STATE);
        response.authCode = intent.getStringExtra(KEY_AUTH_CODE);
        response.grantedPermissions = intent.getStringExtra(KEY_GRANTED_PERMISSIONS);
        handler.onResp(response);
        return true;
    }
}
