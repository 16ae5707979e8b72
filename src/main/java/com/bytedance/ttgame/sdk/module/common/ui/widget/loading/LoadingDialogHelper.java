package com.bytedance.ttgame.sdk.module.common.ui.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * The one spinner shown while an account request runs. show replaces a spinner that is still up;
 * dismiss closes it. Both may be called from any thread.
 */
public class LoadingDialogHelper {
    private static Dialog dialog;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        run(() -> {
            close();
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    public static void dismiss() {
        run(LoadingDialogHelper::close);
    }

    private static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static void run(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
