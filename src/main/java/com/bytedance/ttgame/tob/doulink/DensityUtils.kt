/*
 * Converts between pixels and density-independent pixels using the display density, clamped to at
 * least 1.0, through one shared instance.
 */
package com.bytedance.ttgame.tob.doulink

import android.content.Context

class DensityUtils {
    companion object {
        const val minDensity = 1.0f
        val instance = DensityUtils()
    }

    fun px2dp(context: Context, valueInPx: Int): Float {
        val density = getDensity(context)
        return valueInPx.toFloat() / density
    }

    fun dp2px(context: Context, valueInDp: Float): Int {
        val density = getDensity(context)
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (valueInDp * density + 0.5f).toInt()
    }

    // Screen density, never below 1.0
    fun getDensity(context: Context): Float {
        val density = context.resources?.displayMetrics?.density ?: minDensity
        return if (density < minDensity) minDensity else density
    }
}
