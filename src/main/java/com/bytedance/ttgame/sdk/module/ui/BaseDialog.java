/*
 * Shows a message with one positive button whose text defaults to the platform's OK string.
 * Showing is skipped when the activity is null or finishing.
 */
package com.bytedance.ttgame.sdk.module.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message with one button, which cannot be cancelled otherwise. The button dismisses the dialog
 * before its listener runs.
 */
public class BaseDialog extends AlertDialog {
    private final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, com.bytedance.ttgame.gsdk_base_common_ui.R.style.gsdk_base_dialog_style);
        this.activity = activity;
        setCancelable(false);
    }

    public void show(String content, com.bytedance.ttgame.sdk.module.ui.OnClickListener listener) {
        show(content, activity.getString(android.R.string.ok), listener);
    }

    public void show(String content, String buttonText, com.bytedance.ttgame.sdk.module.ui.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setMessage(content);
        setButton(BUTTON_POSITIVE, buttonText, (dialog, which) -> {
            // The dialog is dismissed first, so the listener runs after this dialog has already
            // been dismissed.
            dismiss();
            if (listener != null) {
                listener.onClicked();
            }
        });
        show();
    }
}
