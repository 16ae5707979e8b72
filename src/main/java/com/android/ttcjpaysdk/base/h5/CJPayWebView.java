/*
 * Extends WebView so that its lifecycle is reported to CJPayWebViewMonitorHelper. Both
 * constructors register the view on creation. loadUrl, goBack, reload, destroy and
 * onAttachedToWindow each notify the helper before calling the WebView implementation. When
 * PatchProxy returns a result, the override returns early and neither the helper nor super runs.
 */
package com.android.ttcjpaysdk.base.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.android.ttcjpaysdk.base.h5.utils.CJPayWebViewMonitorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CJPayWebView extends WebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CJPayWebView(Context context) {
        super(context);
        init();
    }

    public CJPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the super constructor, so the helper receives a view whose WebView base is
     * already initialized.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dd5339fee55436fb4b40150e7ab4ab6b") != null) {
            return;
        }
        CJPayWebViewMonitorHelper.handleViewCreate(this);
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "b4afa965f8764488c1444943c5ed5b00") != null) {
            return;
        }
        // The helper is told first, so it sees the URL before WebView starts loading.
        CJPayWebViewMonitorHelper.onLoadUrl(this, url);
        super.loadUrl(url);
    }

    /**
     * Uses the same order as the single-argument loadUrl. Only the URL reaches the helper, not the
     * headers.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, "439a96a2954246430b125aaeb83490fc") != null) {
            return;
        }
        CJPayWebViewMonitorHelper.onLoadUrl(this, url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c91d45aa6484f5b38cfde0689eaafac") != null) {
            return;
        }
        // Reported before navigating, while the current page is still the one shown.
        CJPayWebViewMonitorHelper.goBack(this);
        super.goBack();
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4005e35c7197d759788ced15c3a92c6f") != null) {
            return;
        }
        CJPayWebViewMonitorHelper.reload(this);
        super.reload();
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34f46bf83bf7a245ddf85ea37b420fe6") != null) {
            return;
        }
        // The helper is notified before super.destroy, while the view has not yet been torn down.
        CJPayWebViewMonitorHelper.destroy(this);
        super.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c14c37d34513c5c49f32d3622fd01550") != null) {
            return;
        }
        // Attachment is reported before the WebView's own attach handling runs.
        CJPayWebViewMonitorHelper.onAttachedToWindow(this);
        super.onAttachedToWindow();
    }
}
