/*
 * Measures the height of the top display cutout, in pixels, for the activity it was built with.
 */
package com.elderex.mk;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏适配：vivo 机型走厂商接口 (VivoNotchUtils)，Android P 及以上读窗口的 DisplayCutout。
 */
public class NotchTool {
    private final Activity activity;

    public NotchTool(Activity activity) {
        this.activity = activity;
    }

    /**
     * 刘海高度(像素)，非刘海屏返回-1
     */
    public int getNotchHeight() {
        // Devices from this manufacturer answer through VivoNotchUtils with no API-level check,
        // and its result is returned as it is.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return VivoNotchUtils.getNotHeight(activity);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets returns null until the decor view is attached, so a call made
            // before the window is shown falls through to -1.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            // A zero safe inset means there is no cutout at the top, which also gives -1.
            if (cutout != null && cutout.getSafeInsetTop() > 0) {
                return cutout.getSafeInsetTop();
            }
        }
        return -1;
    }
}
