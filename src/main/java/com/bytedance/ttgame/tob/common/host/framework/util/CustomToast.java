/*
 * Shows short, centered toasts built from layouts whose ids are looked up by name through DynamicR
 * at runtime. The resource-id overloads resolve a string, formatted if arguments are given, and
 * pass it to showToast(Context, CharSequence). That method moves to the main thread through
 * AppExecutors when needed, then inflates the plain layout with a fade-in. The typed overload maps
 * "0", "1" and "2" to a loading layout or to an icon layout with a tick or cross drawable. Empty
 * or unknown types fall back to the plain toast. The icon and loading variants run on the calling
 * thread without that main-thread hop.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;

public class CustomToast {
    /**
     * Type codes accepted by showToast(Context, CharSequence, String); any other string ends in
     * the plain toast.
     */
    public static final String LOADING_TYPE = "0";
    public static final String SUCCESS_TYPE = "1";
    public static final String FAIL_TYPE = "2";

    /**
     * Formats resId with args, e.g. "%1$s saved" with {"Level"} gives "Level saved". Any throwable
     * from a missing resource or mismatched arguments is swallowed, leaving text null so nothing
     * is shown.
     */
    public static void showToast(Context context, int resId, Object... args) {
        if (context == null) {
            return;
        }

        String text = null;

        try {
            text = context.getResources().getString(resId, args);
        } catch (Throwable t) {
        }

        if (text != null) {
            CustomToast.showToast(context, text);
        }

    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }

        // Unlike the formatted overload, this lookup is not wrapped in a try, so a missing
        // resource's exception reaches the caller.
        CharSequence text = context.getResources().getText(resId);
        CustomToast.showToast(context, text);
    }

    public static void showToast(Context context, final CharSequence text,
                                 final String showType) {

        // A null or empty type means a plain toast with no icon.
        if (TextUtils.isEmpty(showType)) {
            showToast(context, text);
            return;
        }

        // Mapping happens in two stages: the string becomes an int, then the int picks the layout.
        // An unlisted string such as "3" leaves type at -1 and reaches the default branch.
        int type = -1;
        switch (showType) {
            case LOADING_TYPE:
                type = 0;
                break;
            case SUCCESS_TYPE:
                type = 1;
                break;
            case FAIL_TYPE:
                type = 2;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                // Called directly on the current thread, without the main-thread hop that the
                // plain path makes.
                showToastWithLoading(context, text);
                break;
            case 1:
                // Context.getDrawable(int) exists only from API 21, so older devices go through
                // Resources.getDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showToastWithIcon(context, text, context.getDrawable(
                            DynamicR.getResId("union_drawer_bg_tick", "drawable")));
                } else {
                    showToastWithIcon(context, text, context.getResources()
                            .getDrawable(DynamicR
                                    .getResId("union_drawer_bg_tick", "drawable")));
                }
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showToastWithIcon(context, text, context.getDrawable(
                            DynamicR.getResId("union_drawer_bg_cross", "drawable")));
                } else {
                    showToastWithIcon(context, text, context.getResources()
                            .getDrawable(DynamicR
                                    .getResId("union_drawer_bg_cross", "drawable")));
                }
                break;
            default:
                showToast(context, text);
                break;
        }
    }


    /**
     * Compares the main looper with the current thread's looper. If they differ, inflation and
     * show are posted to the AppExecutors main-thread executor, with the same context and text
     * captured.
     */
    public static void showToast(final Context context,
                                 final CharSequence text) {

        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastProcedure(context, text);
        } else {
            AppExecutors.getInstance().mainThread().execute(new Runnable() {

                @Override
                public void run() {
                    showToastProcedure(context, text);
                }
            });
        }
    }

    public static void showToastProcedure(Context context,
                                          final CharSequence text) {
        // A null context or null/empty text shows nothing.
        if (context != null && !TextUtils.isEmpty(text)) {
            int layoutCustomToast = DynamicR
                    .getResId("jaldalix_layout_custom_toast", "layout");
            int textId = DynamicR.getResId("tv_custom_toast", "id");
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied to a container.
            View view = LayoutInflater.from(context).inflate(layoutCustomToast, null);
            // A 100 ms alpha fade from 0 to 1 is started on the view before the toast shows it.
            setShowAnim(view);
            TextView tvText = view.findViewById(textId);

            tvText.setText(text);

            // The toast is built on the application context, although the layout was inflated with
            // the caller's context.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    private static void setShowAnim(View view) {
        ValueAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(100);
        animator.start();
    }

    public static void showToastWithIcon(Context context, CharSequence text, Drawable drawable) {
        // All three arguments must be present, or nothing is shown.
        if (context != null && !TextUtils.isEmpty(text) && drawable != null) {
            int layoutCustomToast = DynamicR
                    .getResId("jaldalix_layout_custom_toast_icon", "layout");
            int imageId = DynamicR.getResId("iv_custom_toast_icon", "id");
            int textId = DynamicR.getResId("tv_custom_toast_icon", "id");
            View view = LayoutInflater.from(context).inflate(layoutCustomToast, null);
            ImageView ivIcon = view.findViewById(imageId);
            // The icon is set as the ImageView background, not its source, so it is stretched to
            // the view's bounds.
            ivIcon.setBackground(drawable);
            TextView tvText = view.findViewById(textId);
            tvText.setText(text);

            Toast toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    public static void showToastWithLoading(Context context, CharSequence text) {
        // Same flow as the plain toast, but with the loading layout and without the fade-in
        // animation.
        if (context != null && !TextUtils.isEmpty(text)) {
            int layoutCustomToast = DynamicR
                    .getResId("jaldalix_layout_custom_toast_loading", "layout");
            int textId = DynamicR.getResId("tv_custom_toast_loading", "id");
            View view = LayoutInflater.from(context).inflate(layoutCustomToast, null);

            TextView tvText = view.findViewById(textId);

            tvText.setText(text);

            Toast toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
