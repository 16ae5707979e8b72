package com.bytedance.ttgame.framework.module.util;

import android.content.Context;

/**
 * dp to pixels on this screen.
 */
public class DpUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
