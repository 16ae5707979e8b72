/*
 * Shows and hides one loading dialog for an activity that is held only weakly, so the manager does
 * not keep that activity alive. show or getDialog creates the dialog on first use and later calls
 * reuse it. show reapplies the cancel flags, centers the dialog on a transparent background and
 * inflates a fresh byted_loading_dialog view. With no message, show hides the text and adds margin
 * around the spinner. dismiss closes the dialog only while the activity is not finishing and the
 * dialog is showing. If the activity is null or collected, show and dismiss do nothing and
 * getDialog returns null.
 */
package com.ss.android.bytedcert.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.utils.StatusBarUtils;

import java.lang.ref.WeakReference;

/**
 * 弹窗控制
 */
public class LoadingDialogManager implements DialogController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the constructor gets a null activity; every method checks both this
     * reference and its referent.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Built once, by show or getDialog, and reused afterwards; dismiss keeps the reference, so a
     * later show reopens the same dialog.
     */
    private BaseActivityDialog dialog;

    /**
     * Null or empty means spinner only.
     */
    private String message;

    /**
     * Controls only back-key cancelling; show always turns off cancelling by outside touch.
     */
    private boolean cancelable = true;

    public LoadingDialogManager(Activity activity, String message) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        this.message = message;
    }

    public LoadingDialogManager(Activity activity, String message, boolean cancelable) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        this.message = message;
        this.cancelable = cancelable;
    }

    public static LoadingDialogManager create(Activity activity, String message) {
        // When a patch is installed, its result replaces the newly built manager.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, message}, null, changeQuickRedirect, true,
                "b5c72d6c78578030d8dd00d121166b09");
        if (result != null) {
            return (LoadingDialogManager) result.result;
        }
        return new LoadingDialogManager(activity, message);
    }

    public static LoadingDialogManager create(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
                "b7434079a349aa258d8cbd31e0c35dce");
        if (result != null) {
            return (LoadingDialogManager) result.result;
        }
        return new LoadingDialogManager(activity, null);
    }

    public static LoadingDialogManager create(Activity activity, boolean cancelable) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(cancelable ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, "50a3e720cbbda0296dd90bfc9c47c367");
        if (result != null) {
            return (LoadingDialogManager) result.result;
        }
        return new LoadingDialogManager(activity, null, cancelable);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1685664ff07d5594e256e40c46e245b1") != null) {
            return;
        }
        // Any exception while building or showing the dialog is printed and swallowed, so callers
        // never see a failure.
        try {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            Activity context = activityRef.get();
            if (dialog == null) {
                dialog = new BaseActivityDialog(context, R.style.byted_loading_dialog_style);
            }
            // Set on every show, so any change made to these flags through getDialog is
            // overwritten here.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(R.color.byted_transparent);
            }

            // A new view is inflated on every call and replaces the dialog's previous content.
            View view = LayoutInflater.from(context).inflate(R.layout.byted_loading_dialog, null);
            // 如果没用传message，只显示loading view
            if (TextUtils.isEmpty(message) && view != null) {
                TextView tvMessage = view.findViewById(R.id.loading_dialog_text);
                tvMessage.setVisibility(View.GONE);

                ProgressBar pb = view.findViewById(R.id.pb_loading);
                // The cast assumes the spinner's layout params are LinearLayout params, as the
                // byted_loading_dialog layout must provide.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pb.getLayoutParams();
                // Converts 16 dp to pixels and truncates to int, giving the spinner equal margins
                // on all sides once the text is gone.
                int padding = (int) StatusBarUtils.dp2px(context, 16.0F);
                params.setMargins(padding, padding, padding, padding);
                pb.setLayoutParams(params);
            } else if (view != null) {
                TextView tvMessage = view.findViewById(R.id.loading_dialog_text);
                if (tvMessage != null) {
                    tvMessage.setText(message);
                }
            }
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same lazily built dialog that show uses, without setting its content or flags;
     * null when the activity is gone.
     */
    public AppCompatDialog getDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "03aedf1c15e11574e5101f37d5f6c4f9");
        if (result != null) {
            return (AppCompatDialog) result.result;
        }
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }
        if (dialog == null) {
            dialog = new BaseActivityDialog(activityRef.get(), R.style.byted_loading_dialog_style);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "daf74d38e738c77b6ef1f166230b42c6") != null) {
            return;
        }
        try {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            Activity activity = activityRef.get();
            // Skips dismissal while the activity is finishing or when the dialog is not showing; a
            // never-shown manager does nothing here.
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
