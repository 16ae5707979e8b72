/*
 * Draws a looping loading indicator of two circles that cross the view in opposite directions. The
 * second circle is drawn with XOR so their overlap is cut out, and the colors swap after each
 * cycle. Attaching to a window sizes the geometry, creates the paint and marks the view started.
 * Detaching clears those flags, so onDraw returns before posting another frame. Each onDraw
 * derives progress from elapsed time, draws one frame and schedules the next, so the loop keeps
 * itself running.
 */
package com.bytedance.ttgame.tob.doulink.impl.ui.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.bytedance.ttgame.tob.doulink.R
import com.bytedance.ttgame.tob.doulink.ResourceHelper

class DoulinkLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val xorXfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    private var leftColor: Int = 0
    private var rightColor: Int = 0

    private var paint: Paint? = null
    private var progress = 0f
    private var animating = false
    private var initialized = false
    private var phase = 0
    private var started = false

    private var startTime = -1L
    private var lastFrameTime = -1L
    private var size = -1

    private var centerY = 0f
    private var radius = 0f
    private var startX = 0f
    private var travelDistance = 0f

    init {
        initColors(context)
    }

    fun initColors(context: Context) {
        leftColor = ResourceHelper.getColorCompat(context, R.color.doulink_sdk_color_loading_color_left)
        rightColor = ResourceHelper.getColorCompat(context, R.color.doulink_sdk_color_loading_color_right)
    }

    fun createPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    fun startAnimation() {
        prepareAnimation()
        started = true
        animating = true
        postInvalidate()
    }

    fun stopAnimation() {
        initialized = false
        started = false
        animating = false
        progress = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initialized) {
            return
        }
        if (!started && animating) {
            return
        }
        if (!initialized) {
            return
        }
        var swapColors = false
        if (animating) {
            // Converted to milliseconds; because prepareAnimation resets startTime to -1, the
            // first frame sets the time origin.
            val now = System.nanoTime() / 1000000
            if (startTime < 0L) {
                startTime = now
                lastFrameTime = now
            }
            // Skip over long pauses between frames so the animation does not jump
            val delta = now - lastFrameTime
            if (delta > MAX_FRAME_GAP_MS) {
                // For example, a 100 ms gap with the 34 ms cap moves startTime forward 66 ms, so
                // progress advances by only 34 ms.
                startTime += delta - MAX_FRAME_GAP_MS
            }
            lastFrameTime = now
            // Elapsed time divided by 800 gives completed cycles plus a fraction: 1000 ms gives
            // 1.25, one swap, and then a sweep position of 0.25 once the whole part is removed
            // below.
            progress = (now - startTime) / DURATION_MS
            // Colors swap on every completed cycle
            swapColors = (phase + progress.toInt() and 1) == 1
            progress -= progress.toInt()
        }

        val easedProgress = applyEasing(progress)
        // The offscreen layer makes the XOR circle combine only with the first circle, not with
        // whatever lies behind the view.
        val layerIndex = canvas.saveLayer(0f, 0f, size.toFloat(), size.toFloat(), paint, Canvas.ALL_SAVE_FLAG)
        val primaryCenterX = startX + easedProgress * travelDistance
        // A triangle wave that peaks mid-sweep: eased 0.25 or 0.75 gives 0.5, while 0 and 1 give
        // 0.
        val ratio = if (easedProgress < 0.5f) easedProgress * 2f else 2f - easedProgress * 2f
        // At mid-sweep the moving circle grows to 1.25 times the radius while the mirrored one
        // shrinks to 0.625 times.
        val primaryRadius = radius + ratio * MIN_SCALE * radius
        paint!!.color = if (swapColors) rightColor else leftColor
        canvas.drawCircle(primaryCenterX, centerY, primaryRadius, paint!!)
        val secondaryCenterX = size - primaryCenterX
        val secondaryRadius = radius - ratio * XOR_SCALE * radius
        paint!!.color = if (swapColors) leftColor else rightColor
        paint!!.xfermode = xorXfermode
        canvas.drawCircle(secondaryCenterX, centerY, secondaryRadius, paint!!)
        paint!!.xfermode = null
        canvas.restoreToCount(layerIndex)
        // 17 ms is roughly 60 frames per second.
        postInvalidateDelayed(FRAME_DELAY_MS)
    }

    fun prepareAnimation() {
        startTime = -1
        // On the first run the size comes from the default dimension, then shrinks to the measured
        // side if the view is smaller.
        if (size <= 0) {
            setProgressBarInfo(
                ResourceHelper.getDimensionPixelSize(
                    context,
                    R.dimen.doulink_sdk_dimen_default_loading_side
                )
            )
        }
        val targetSize = minOf(measuredHeight, measuredWidth)
        if (targetSize >= 1 && size > targetSize) {
            setProgressBarInfo(targetSize)
        }
        if (paint == null) {
            paint = createPaint()
        }
        initialized = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredSize = minOf(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        // Geometry only shrinks to fit; a measured side larger than the current size, or any side
        // while size is still unset, is ignored.
        if (measuredSize >= 1 && size > measuredSize) {
            setProgressBarInfo(measuredSize)
        }
    }

    /**
     * For example, a 100px side gives centerY 50, radius 16, startX 31 and travel 38, so the
     * circle centers move between 31 and 69.
     */
    private fun setProgressBarInfo(side: Int) {
        if (side <= 0) return
        size = side
        centerY = side / 2f
        radius = centerY * RADIUS_RATIO
        startX = side * PADDING_RATIO + radius
        travelDistance = side - startX * 2
    }

    fun applyEasing(value: Float): Float {
        var eased = value
        // Easing twice sharpens the acceleration: 0.25 becomes 0.125, then 0.03125.
        repeat(HALF_CYCLES) {
            eased = easeInOut(eased)
        }
        return eased
    }

    // Quadratic ease-in-out
    fun easeInOut(t: Float): Float {
        return if (t < 0.5f) {
            2f * t * t
        } else {
            2f * t * (2f - t) - 1f
        }
    }

    companion object {
        const val MIN_SCALE = 0.25f
        const val XOR_SCALE = 0.375f
        const val PADDING_RATIO = 0.15f
        const val RADIUS_RATIO = 0.32f
        const val DURATION_MS = 800f
        const val FRAME_DELAY_MS = 17L
        const val MAX_FRAME_GAP_MS = 34L
        const val HALF_CYCLES = 2
    }
}
