// Stand-in for the WebView monitor SDK com.bytedance.android.monitorV2 (not served; names as the
// code calls them). A monitor reports page timings to its own backend; this build has none, so
// each hook only takes its arguments.
package com.bytedance.android.monitorV2.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class o {
    private static final o INSTANCE = new o();

    /** The monitor's settings: which WebView classes it watches and under which business id. */
    public static class Config {
        String[] webViewClasses = new String[0];
        String bid;

        public void a(String[] webViewClasses) {
            this.webViewClasses = webViewClasses;
        }

        public void b(String bid) {
            this.bid = bid;
        }
    }

    private Config config = new Config();

    public static o a() {
        return INSTANCE;
    }

    public Config c() {
        return config;
    }

    public void a(Config config) {
        this.config = config;
    }

    public void d(WebView view, String url) {
    }

    public void a(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void a(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void a(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    public void a(WebView view, String url, Bitmap favicon) {
    }

    public void a(WebView view, int progress) {
    }

    public void i(WebView view) {
    }

    public void f(WebView view, String url) {
    }

    public void g(WebView view) {
    }

    public void e(WebView view) {
    }

    public void c(WebView view) {
    }

    public void k(WebView view) {
    }
}
