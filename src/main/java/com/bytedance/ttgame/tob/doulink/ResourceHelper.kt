/*
 * Resource lookup helpers: getColorCompat uses Context.getColor on API 23 and later, and the
 * deprecated Resources.getColor on older devices.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context
import android.os.Build

internal object ResourceHelper {

    fun getColorCompat(context: Context, resId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId)
        } else {
            @Suppress("DEPRECATION")
            return context.resources.getColor(resId)
        }
    }

    /**
     * Fractional sizes are rounded to whole pixels by the platform.
     */
    fun getDimensionPixelSize(context: Context, resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }
}
