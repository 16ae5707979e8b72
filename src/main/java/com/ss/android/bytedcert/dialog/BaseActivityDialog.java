/*
 * Dialog base that keeps the Activity it was built with and refuses to show once that activity is
 * finishing, so subclasses get a guarded show() for free.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

public class BaseActivityDialog extends AppCompatDialog {
    protected Activity activity;

    public BaseActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public BaseActivityDialog(Activity activity, int resId) {
        super(activity, resId);
        this.activity = activity;
    }

    protected BaseActivityDialog(Activity activity, boolean flag, DialogInterface.OnCancelListener listener) {
        super(activity, flag, listener);
        this.activity = activity;
    }

    public boolean isActivityAlive() {
        return !activity.isFinishing();
    }

    @Override
    public void show() {
        // A finishing activity makes show() return silently, with no error and no callback.
        if (!isActivityAlive()) {
            return;
        }
        super.show();
    }
}
