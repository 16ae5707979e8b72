/*
 * An AlertDialog with a positive and a negative button, each bound to an optional listener. The
 * three show overloads lead into the six-argument one: the shortest fills in the confirm and
 * cancel texts, and the middle one passes no title. The destroyed flag turns true on any
 * dismissal, because the constructor installs a dismiss listener and the overridden
 * setOnDismissListener wraps any later listener so that it sets the flag too.
 */
package com.bytedance.ttgame.sdk.module.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ttgame.gsdk_base_common_ui.R;

/**
 * A two-button question: show(content, first, second, onFirst, onSecond), with an optional title
 * first. Each button runs its listener, then dismisses the dialog.
 */
public abstract class AbstractBaseDialogCancelable extends AlertDialog {
    protected final Activity activity;
    protected final boolean isWarning;
    /**
     * Only ever set to true, by the dismiss listeners this class installs.
     */
    private boolean destroyed;

    public AbstractBaseDialogCancelable(Activity activity) {
        this(activity, false);
    }

    public AbstractBaseDialogCancelable(Activity activity, boolean isWarning) {
        this(activity, isWarning, R.style.gsdk_base_dialog_style);
    }

    public AbstractBaseDialogCancelable(Activity activity, boolean isWarning, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        this.isWarning = isWarning;
        // Installed through super, so the flag is set even when a caller never supplies a listener
        // of its own.
        super.setOnDismissListener(dialog -> destroyed = true);
    }

    /** The question with a confirm and a cancel button. */
    public void show(String content, com.bytedance.ttgame.sdk.module.ui.OnClickListener first, com.bytedance.ttgame.sdk.module.ui.OnClickListener second) {
        show(content, activity.getString(R.string.gsdk_account_confirm), activity.getString(R.string.gsdk_account_cancel), first, second);
    }

    public void show(String content, String firstText, String secondText, com.bytedance.ttgame.sdk.module.ui.OnClickListener first, com.bytedance.ttgame.sdk.module.ui.OnClickListener second) {
        show(null, content, firstText, secondText, first, second);
    }

    public void show(String title, String content, String firstText, String secondText, com.bytedance.ttgame.sdk.module.ui.OnClickListener first, com.bytedance.ttgame.sdk.module.ui.OnClickListener second) {
        // With a null or finishing activity nothing is shown, so no window is added to an activity
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty title leaves any earlier title in place, because setTitle is skipped.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(content);
        // setButton replaces the listener of the same button, so a second call to show rebinds
        // both buttons.
        setButton(BUTTON_POSITIVE, firstText, (dialog, which) -> click(first));
        setButton(BUTTON_NEGATIVE, secondText, (dialog, which) -> click(second));
        show();
    }

    private void click(com.bytedance.ttgame.sdk.module.ui.OnClickListener listener) {
        if (listener != null) {
            listener.onClicked();
        }
        // Dismiss runs even when the listener is null, so either button always closes the dialog
        // and marks it destroyed.
        dismiss();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Wraps the caller's listener so the flag is still set; a null listener leaves only the
        // flag update.
        super.setOnDismissListener(dialog -> {
            destroyed = true;
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
    }

    /** Dismissed once; a new dialog is needed to ask again. */
    public boolean isDestroyed() {
        return destroyed;
    }
}
