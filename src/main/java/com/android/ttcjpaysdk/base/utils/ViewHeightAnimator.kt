/*
 * animateHeight runs a ValueAnimator from one height to the other and writes each frame's value
 * into the view's layout params as pixels. Its optional listener hears only the start and the end.
 */
package com.android.ttcjpaysdk.base.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Animates a view's height between two pixel values.
 */
object ViewHeightAnimator {
    /**
     * Both hooks do nothing by default, so a caller overrides only the one it needs.
     */
    open class ViewHeightAnimatorListener {
        open fun onAnimationStart() {}
        open fun onAnimationEnd() {}
    }

    @JvmStatic
    fun animateHeight(view: View, fromHeight: Int, toHeight: Int, duration: Long, listener: ViewHeightAnimatorListener?) {
        val animator = ValueAnimator.ofInt(fromHeight, toHeight).setDuration(duration)
        animator.addUpdateListener {
            // Assigning layoutParams back, rather than only changing height, makes the view lay
            // itself out again at each frame.
            view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart()
            }

            // ValueAnimator also calls this after a cancel, so the listener hears the end either
            // way.
            override fun onAnimationEnd(animation: Animator) {
                listener?.onAnimationEnd()
            }
        })
        animator.start()
    }
}
