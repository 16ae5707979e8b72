package com.bytedance.ttgame.channel.utils;

import android.app.Activity;

import com.bytedance.ttgame.channel.account.dialog.LoadingDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The transition screen shown over an activity while a channel login is verified: one per
 * activity, shown and dismissed in pairs.
 */
public class AccountUtil {
    private static final Map<Activity, LoadingDialog> DIALOGS = new WeakHashMap<>();

    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || DIALOGS.containsKey(activity)) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(activity, com.bytedance.ttgame.account.R.style.gsdk_base_dialog_style);
        DIALOGS.put(activity, dialog);
        dialog.show();
    }

    public static void dissmissDialog(Activity activity) {
        LoadingDialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
