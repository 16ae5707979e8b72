package gsdk.impl.webview.DEFAULT

import android.webkit.WebView

/**
 * Lets a desktop debugger inspect the SDK's web pages (debug builds).
 */
object WebViewDebugHelper {
    @JvmStatic
    fun enable() {
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
