package com.android.ttcjpaysdk.base.mvp.base

import android.os.Bundle
import android.view.View
import com.android.ttcjpaysdk.base.framework.BaseFragment
import com.android.ttcjpaysdk.base.mvp.mvp.MvpModel
import com.android.ttcjpaysdk.base.mvp.mvp.MvpPresenter
import com.android.ttcjpaysdk.base.mvp.mvp.MvpView

/**
 * A panel page with a presenter, built in steps once its view exists.
 */
abstract class MvpBaseFragment<P : MvpPresenter<out MvpView, out MvpModel>> : BaseFragment() {
    var presenter: P? = null
    var isViewInit = false

    abstract fun initData()

    abstract fun initViews(contentView: View, savedInstanceState: Bundle?)

    abstract fun initActions(contentView: View)
}
