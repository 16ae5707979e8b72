package com.android.ttcjpaysdk.base.mvp.mvp

/**
 * The data side of an MVP page.
 */
interface MvpModel
