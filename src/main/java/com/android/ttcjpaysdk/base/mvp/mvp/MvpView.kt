package com.android.ttcjpaysdk.base.mvp.mvp

/**
 * The view side of an MVP page.
 */
interface MvpView
