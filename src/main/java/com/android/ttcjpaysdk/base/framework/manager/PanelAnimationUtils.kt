/*
 * Animates a cashier panel's height between the fragment's current panel height and a height
 * supplied by the caller, and reports progress through PanelAnimationCallback. adjustPanelHeight
 * reads panelHeight and panelView from the fragment and converts both ends with dpToPx. It then
 * fires onHeightChanging and may toggle the panel layer. After that it either reports
 * onHeightUnchanged or hands the view to ViewHeightAnimator, whose start and end events go on to
 * the callback. The Boolean result tells the caller whether an animation was launched.
 */
package com.android.ttcjpaysdk.base.framework.manager

import android.content.Context
import com.android.ttcjpaysdk.base.framework.BaseFragment
import com.android.ttcjpaysdk.base.ktextension.dpToPx
import kotlin.jvm.JvmStatic

object PanelAnimationUtils {
    /**
     * @return true - 收银台高度动效执行中
     */
    @JvmStatic
    fun adjustPanelHeight(
        context: Context?,
        fragment: BaseFragment?,
        targetHeight: Int,
        isShow: Boolean,
        updateLayerVisible: Boolean,
        callback: PanelAnimationCallback? = null
    ): Boolean  {
        // Invalid input launches nothing and fires no callback.
        if (context == null || fragment == null || targetHeight <= 0) {
            return false
        }
        val currPanelHeight = fragment.panelHeight
        val panelView = fragment.panelView
        // isShow reverses the direction. With currPanelHeight 580 and targetHeight 470, showing
        // animates from 470 to 580 and hiding animates from 580 to 470. Each value is first scaled
        // by dpToPx, so both heights are taken as dp.
        val totalHeight = if (isShow) targetHeight.toFloat() else currPanelHeight.toFloat()
        val totalHeightDp = totalHeight.dpToPx(context)

        val targetHeightDp =  if (isShow) currPanelHeight.toFloat() else targetHeight.toFloat()
        val targetHeightPx =  targetHeightDp.dpToPx(context)

        // A missing panel view or any non-positive height leaves everything untouched and returns
        // false.
        if (panelView != null && currPanelHeight > 0 && totalHeightDp > 0 && targetHeightPx > 0) {
            callback?.onHeightChanging(currPanelHeight, totalHeightDp, targetHeightPx) //收银台高度动效执行前回调
            if (updateLayerVisible) {
                fragment.performPanelLayerViewVisible(!isShow)
            }
            // Equality is checked after onHeightChanging and the layer update, so those side
            // effects happen even when no animation runs.
            if (currPanelHeight == targetHeight) {
                callback?.onHeightUnchanged()
                return false
            }

            com.android.ttcjpaysdk.base.utils.ViewHeightAnimator.animateHeight(
                    panelView,
                    totalHeightDp,
                    targetHeightPx,
                    300,
                    object: com.android.ttcjpaysdk.base.utils.ViewHeightAnimator.ViewHeightAnimatorListener() {
                        override fun onAnimationStart() {
                            callback?.onAnimationStart(currPanelHeight, totalHeightDp, targetHeightPx)
                        }

                        override fun onAnimationEnd() {
                            callback?.onAnimationEnd(currPanelHeight, totalHeightDp, targetHeightPx)
                        }
                    })
            return true
        }

        return false
    }

    /**
     * Each method that reports heights receives, in order, the fragment's panel height before the
     * change, then the animation's start height and end height after dpToPx.
     */
    interface PanelAnimationCallback {
        fun onAnimationStart(currHeight: Int, targetHeight: Int, totalHeight: Int)
        fun onAnimationEnd(currHeight: Int, targetHeight: Int, totalHeight: Int)
        fun onHeightUnchanged()//收银台高度无变化回调
        fun onHeightChanging(currHeight: Int, targetHeight: Int, totalHeight: Int)//收银台高度动效执行前回调
    }
}
