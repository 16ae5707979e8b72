/*
 * Shows a web page within the certification flow. It reads web_url and web_title from the
 * launching intent and colors the status and navigation bars from the face-live settings. It then
 * puts the title in the top bar and loads the URL in a WebView, with a back button that finishes
 * the activity.
 */
package com.ss.android.bytedcert.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.utils.StatusBarUtils;

public class NewPageActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "a00d8882a8170184ff2e2df9c35781df") != null) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.byted_activity_new_page);
        FaceLiveSettings settings = BytedCertManager.getInstance().getSettings();
        StatusBarUtils.setStatusBarColor(this, settings.faceLiveScreenBgColor());
        StatusBarUtils.setNavigationBarColor(this, settings.faceLiveNavBarColor());
        Intent intent = getIntent();
        // If an extra is absent, getStringExtra returns null, and that null is passed on to
        // setText or loadUrl unchanged.
        String stringExtra = intent.getStringExtra("web_url");
        String stringExtra2 = intent.getStringExtra("web_title");
        ((ImageView) findViewById(R.id.return_back)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] objArr = {view};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "e168a01ccc932b392844042b2c6688b6") != null) {
                    return;
                }
                NewPageActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.bar_text)).setText(stringExtra2);
        WebView webView = (WebView) findViewById(R.id.new_page_webview);
        // These settings are applied before loadUrl, so the first page load already uses them.
        WebSettings settings2 = webView.getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setDomStorageEnabled(true);
        settings2.setAllowFileAccess(false);
        settings2.setSavePassword(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(stringExtra);
    }
}
