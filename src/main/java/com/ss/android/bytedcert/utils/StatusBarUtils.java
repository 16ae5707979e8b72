package com.ss.android.bytedcert.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Screen metrics and window colours shared by the cert screens and views.
 */
public class StatusBarUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The face circle: a third of the screen width, e.g. 360 px on a 1080 px screen.
     */
    public static float getCircleRadius(Context context) {
        return getScreenWidth(context) / 3.0f;
    }

    /**
     * The card frame around (centerX, centerY): 85% of the view width, at the ID card's 1.58
     * aspect ratio, kept inside the view's height.
     */
    public static RectF getCenterRect(Context context, int centerX, int centerY, int width, int height) {
        float halfWidth = width * 0.85f / 2;
        float halfHeight = Math.min(halfWidth / 1.58f, height / 2.0f - dp2px(context, 16));
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Shows text + clickText + suffix in the view, with only clickText clickable.
     */
    public static void setClickableSpan(TextView view, String text, String clickText, String suffix, final View.OnClickListener listener) {
        SpannableString span = new SpannableString(text + clickText + suffix);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(false);
            }
        }, text.length(), text.length() + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
