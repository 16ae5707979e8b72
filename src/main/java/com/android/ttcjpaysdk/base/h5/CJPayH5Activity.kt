/*
 * Reads the intent extras that CJPayH5Service sets, lays out an optional title above a web view
 * that fills the rest of the screen, and loads the link with its extend params added to the query
 * and with header params from CJPayWebViewUtils. Each page start, finish and error goes both to
 * CJPayWebViewMonitorHelper and to this activity's PageLoadMonitor, along with the merchant and
 * app ids read from the host info, so those ids are set before loading begins. The back press
 * walks the web history first, and JSBMediaUtil gets the first look at each activity result.
 */
package com.android.ttcjpaysdk.base.h5

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.android.ttcjpaysdk.base.h5.jsb.JSBMediaUtil
import com.android.ttcjpaysdk.base.h5.utils.CJPayUrlUtils
import com.android.ttcjpaysdk.base.h5.utils.CJPayWebViewMonitorHelper
import org.json.JSONObject

/**
 * The SDK's H5 page: a title and a CJPayWebView showing the link it was opened with, its extend
 * params added to the query.
 */
class CJPayH5Activity : Activity() {
    /**
     * The identity hash of this instance as a decimal string, which getPageId hands out.
     */
    private val pageId = System.identityHashCode(this).toString()
    /**
     * Built on first use, so the release call in onDestroy creates a monitor even when no page
     * ever started.
     */
    private val pageLoadMonitor by lazy { PageLoadMonitor() }
    private lateinit var webView: CJPayWebView
    /**
     * Stay "" until onCreate reads the host info; the web client reads them when each callback
     * fires.
     */
    private var merchantId = ""
    private var appId = ""

    fun getPageId(): String = pageId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        H5FixSwitchLanguage.doFix()
        // The host info arrives as a JSON string; when the extra is missing, both ids stay "".
        val hostInfo = intent.getStringExtra(KEY_HOST_INFO)?.let { JSONObject(it) }
        merchantId = hostInfo?.optString("merchant_id") ?: ""
        appId = hostInfo?.optString("app_id") ?: ""
        try {
            // parseColor throws on a null or unknown color string; the catch leaves the default
            // status bar color in place.
            window.statusBarColor = Color.parseColor(intent.getStringExtra(CJPayH5CommonConfig.KEY_STATUS_BAR_COLOR))
        } catch (e: Exception) {
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // A missing extra defaults to true, so the title shows unless it is turned off explicitly.
        if (intent.getBooleanExtra(CJPayH5CommonConfig.KEY_IS_SHOW_TITLE, true)) {
            layout.addView(TextView(this).apply { text = intent.getStringExtra(CJPayH5CommonConfig.KEY_TITLE) })
        }
        webView = CJPayWebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                CJPayWebViewMonitorHelper.onPageStarted(view, url, favicon)
                pageLoadMonitor.start(url, appId, merchantId)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                CJPayWebViewMonitorHelper.onPageFinished(view, url)
                pageLoadMonitor.stop(url)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                CJPayWebViewMonitorHelper.handleRequestError(view, errorCode, description, failingUrl)
                pageLoadMonitor.reportPageStatus(errorCode, failingUrl, description, merchantId, appId)
            }
        }
        // Height 0 with weight 1 lets the web view take all the height the title leaves.
        layout.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        CJPayH5ActivityStack.addActivity(this)
        @Suppress("UNCHECKED_CAST")
        val extendParams = intent.getSerializableExtra(CJPayH5CommonConfig.KEY_EXTEND_PARAMS) as? Map<String, String>
        var url = intent.getStringExtra(CJPayH5CommonConfig.KEY_LINK) ?: ""
        if (!extendParams.isNullOrEmpty()) {
            url = CJPayUrlUtils.appendUrlParamsToScheme(url, extendParams)
        }
        // Header params are computed for the final URL, after the extend params are added.
        webView.loadUrl(url, CJPayWebViewUtils.getHeaderParams(this, url))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // JSBMediaUtil claims every result with its request code (10101), even when no pick is
        // pending; only other codes reach super.
        if (!JSBMediaUtil.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With history disabled, or nothing left to go back to, the press closes the activity.
        if (!intent.getBooleanExtra(KEY_DISABLE_H5_HISTORY, false) && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The monitor is released and the web view destroyed before super.onDestroy.
        pageLoadMonitor.release()
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val KEY_DISABLE_H5_HISTORY = "key_disable_h5_history"
        const val KEY_HOST_INFO = "key_host_info"
    }
}
