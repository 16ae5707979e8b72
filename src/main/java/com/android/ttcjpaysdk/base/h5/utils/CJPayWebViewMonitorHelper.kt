/*
 * Passes WebView lifecycle and error events to the object returned by o.a(), each one after a
 * PatchProxy check that can skip the call. Every forward sits in a try/catch on Throwable, so a
 * failure inside o.a() or the called method ends quietly and never reaches the WebView client code
 * that calls these helpers. initConfig fetches a config object from o.a().c(), sets the
 * CJPayWebView class name and WEB_MONITOR_BID on it and passes it back through o.a().a(config).
 * The other helpers pass their arguments on unchanged, nulls included, and return nothing.
 */
package com.android.ttcjpaysdk.base.h5.utils

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.android.ttcjpaysdk.base.h5.CJPayWebView
import com.bytedance.android.monitorV2.webview.o
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CJPayWebViewMonitorHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * A fixed identifier that initConfig hands to the config object.
     */
    private const val WEB_MONITOR_BID = "cjpay_webview"

    @JvmStatic
    fun initConfig() {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(),
                null, changeQuickRedirect, true, "995a317c854f666fcc11726b1c7a70b3"
            )
        if (isSupport != null) {
            return
        }
        // Catching Throwable rather than Exception also swallows Errors such as
        // NoClassDefFoundError, so a class that cannot be loaded at runtime does not crash the
        // page.
        try {
            // The config is fetched, filled and handed back in one sequence; if any step throws,
            // nothing is handed back and later steps are skipped.
            val config = o.a().c()
            // The class is given as its fully qualified name inside an array, not as a class
            // object.
            config.a(arrayOf(CJPayWebView::class.java.name))
            config.b(WEB_MONITOR_BID)
            o.a().a(config)
        } catch (throwable: Throwable) {
        }
    }


    @JvmStatic
    fun onPageFinished(view: WebView?, url: String?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, url),
                null, changeQuickRedirect, true, "fa6c0a62b73cf1d143472ddaa926cf99"
            )
        if (isSupport != null) {
            return
        }
        try {
            // A null view or url is forwarded as is; no check happens in this helper.
            o.a().d(view, url)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun handleRequestError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, errorCode, description, failingUrl),
                null, changeQuickRedirect, true, "b8ed0f80cb10caac575f232ec5eb4afe"
            )
        if (isSupport != null) {
            return
        }

        try {
            // This variant takes an integer error code and a description; the overloads below
            // reach other methods named a, which are told apart only by their parameter types.
            o.a().a(view, errorCode, description, failingUrl)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun handleRequestError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, request, error),
                null, changeQuickRedirect, true, "f4981640cbe1b002ae879eb54a0d813f"
            )
        if (isSupport != null) {
            return
        }
        try {
            // Resolves to the a overload that takes a WebResourceError, which is different from
            // the one the HTTP error helper below reaches.
            o.a().a(view, request, error)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun handleRequestHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceResponse?
    ) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, request, error),
                null, changeQuickRedirect, true, "477d05b35e20c793e0bd188414389888"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Although the parameter is named error, it is a WebResourceResponse, and that type
            // selects which a overload is called.
            o.a().a(view, request, error)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, url, favicon),
                null, changeQuickRedirect, true, "1436f1bf13c2f999a3b183984e7ea686"
            )
        if (isSupport != null) {
            return
        }

        try {
            // favicon is often null and is passed on without a check.
            o.a().a(view, url, favicon)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun onProgressChanged(view: WebView?, newProgress: Int) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, newProgress),
                null, changeQuickRedirect, true, "71e8c68dd0f9abd108ba1baccfcc3ca0"
            )
        if (isSupport != null) {
            return
        }

        try {
            // newProgress is forwarded as received, with no range check or filtering of repeated
            // values.
            o.a().a(view, newProgress)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun handleViewCreate(view: WebView?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view),
                null, changeQuickRedirect, true, "e58cc2ea35d2482117e9246b4487723c"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Forwards the newly created view to i; a null view is still passed on.
            o.a().i(view)
        } catch (throwable: Throwable) {
        }

    }

    @JvmStatic
    fun onLoadUrl(view: WebView?, url: String?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view, url),
                null, changeQuickRedirect, true, "629cbd55ef2bef27d0e805a0d8414b1d"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Forwards the view and the URL being loaded to f, before any result of the load is
            // known.
            o.a().f(view, url)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun goBack(view: WebView?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view),
                null, changeQuickRedirect, true, "69bae57a73efb25a83ca01279868cbf5"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Forwards to g whether or not the view can actually go back; this helper does not
            // check.
            o.a().g(view)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun reload(view: WebView?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view),
                null, changeQuickRedirect, true, "4de7fb95efe8fc62d021aff367a45095"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Forwards the view to e; a failure there does not stop the reload, because this
            // helper only reports the event.
            o.a().e(view)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun destroy(view: WebView?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view),
                null, changeQuickRedirect, true, "763dd2c60704fbfb36bab07133c324c1"
            )
        if (isSupport != null) {
            return
        }

        try {
            // A null view is still forwarded, and any exception from c is swallowed like the
            // others.
            o.a().c(view)
        } catch (throwable: Throwable) {
        }
    }

    @JvmStatic
    fun onAttachedToWindow(view: WebView?) {
        val isSupport =
            PatchProxy.proxy(
                arrayOf<Any?>(view),
                null, changeQuickRedirect, true, "b320297fb59743fa641bbcfe8074b094"
            )
        if (isSupport != null) {
            return
        }

        try {
            // Forwards the view to k, and, like every helper here, reports no failure to its
            // caller.
            o.a().k(view)
        } catch (throwable: Throwable) {
        }
    }
}
