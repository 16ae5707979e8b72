package com.android.ttcjpaysdk.base.mvp.mvp

/**
 * Joins an MVP page's view and model.
 */
open class MvpPresenter<V : MvpView, M : MvpModel> {
    var view: V? = null
    var model: M? = null
}
