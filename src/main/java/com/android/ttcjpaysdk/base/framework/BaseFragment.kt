package com.android.ttcjpaysdk.base.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the cashier panel, showing the layout getLayoutId gives.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    /** The view whose height is the panel's. */
    open val panelView: View?
        get() = view

    /** The panel's height in dp. */
    open val panelHeight: Int
        get() = ((panelView?.height ?: 0) / resources.displayMetrics.density).toInt()

    /** Shows or hides the layer behind the panel; a page without one has nothing to do. */
    open fun performPanelLayerViewVisible(visible: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)
}
