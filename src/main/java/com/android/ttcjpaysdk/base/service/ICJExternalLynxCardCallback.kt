/*
 * Callbacks a host Lynx card calls as it loads. Only onTemplateLoaded may get a null view, and it
 * also says whether the template was offline.
 */
package com.android.ttcjpaysdk.base.service

import android.view.View

/**
 * The load steps of a host Lynx card.
 */
interface ICJExternalLynxCardCallback {
    fun onFallback()
    fun onFirstScreen(lynxView: View)
    fun onLoadSuccess(lynxView: View)
    fun onRuntimeReady(lynxView: View)
    fun onPageStart(lynxView: View, url: String?)
    fun onReceivedError(lynxView: View, info: String?)
    fun onLoadFailed(lynxView: View, errMsg: String?)
    fun onTemplateLoaded(lynxView: View?, isOffline: Boolean)
}
