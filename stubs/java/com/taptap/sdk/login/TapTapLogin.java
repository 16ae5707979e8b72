// Stand-in for the TapTap SDK (not served; a sign-in and share service of the TapTap app): the
// sign-in, handed to the TapTap app when the package manager knows it; without it, it fails at once.
package com.taptap.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TapTapLogin {
    public static final String PACKAGE_NAME = "com.taptap";
    public static final String ACTION_AUTHORIZE = "com.taptap.sdk.action.AUTHORIZE";
    public static final int REQUEST_CODE = 0x7a70;
    public static final int ERROR_NOT_INSTALLED = -1;

    /** The TapTap app's answer. */
    public interface Callback {
        void onSuccess(String authCode, String grantedPermissions);

        void onCancel();

        void onError(int code, String message);
    }

    private static String clientId;

    public static void init(Context context, String clientId) {
        TapTapLogin.clientId = clientId;
    }

    public static boolean isTapTapInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the TapTap app to authorize the game; its answer comes back as the activity's result. */
    public static void authorize(Activity activity, Callback callback) {
        if (activity == null || !isTapTapInstalled(activity)) {
            callback.onError(ERROR_NOT_INSTALLED, "TapTap is not installed");
            return;
        }
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).setPackage(PACKAGE_NAME).putExtra("client_id", clientId), REQUEST_CODE);
    }

    /** Reads the TapTap app's answer; false when the result is not the TapTap app's. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("code") != null) {
            callback.onSuccess(data.getStringExtra("code"), data.getStringExtra("granted_permission"));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
