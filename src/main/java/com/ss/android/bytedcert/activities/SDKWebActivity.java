/*
 * Hosts a certification web page in a WebView and passes its outcome to BytedCertManager. onCreate
 * styles the screen from FaceLiveSettings, reads the page URL from the launching Intent and calls
 * initWebView, which sets up the WebView, trusts the chosen URL, registers a JsBridgeModule and
 * loads the page. The activity keeps a fallback result that starts as WEB_CANCEL and becomes
 * WEB_LOAD_ERROR when the main page fails. onDestroy reports that result only if the bridge never
 * sent its own. Back presses go to the bridge once the page is marked loaded, and most methods
 * return early when PatchProxy yields a non-null result.
 */
package com.ss.android.bytedcert.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.js.JsBridgeModule;
import com.ss.android.bytedcert.js.TrustedDomainAuth;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.utils.StatusBarUtils;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.model.AuthResult;
import com.ss.android.cert.manager.utils.net.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class SDKWebActivity extends AppCompatActivity {

    /**
     * Static handle passed into every PatchProxy call of this class; the inner callbacks each
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * URL from the "web_url" Intent extra; it may be null and is used only when the manager has no
     * server URL.
     */
    private String mWebUrl;

    private BytedCertManager mbytedManager;

    /**
     * Fallback code and message pair reported in onDestroy; it stays WEB_CANCEL unless the main
     * page fails to load.
     */
    private Pair<Integer, String> result = CertConstants2.CertErrorCode.WEB_CANCEL;

    private WebView mWebView = null;

    private JsBridgeModule mJSModule = null;

    /**
     * Set from outside through setPageLoaded; it decides whether back presses reach the bridge or
     * close the activity.
     */
    private boolean isPageLoaded = false;

    @Override
    protected void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "daa0faa9efd0f85e364278c366cecfef") != null) {
            return;
        }
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, so it is closed at once instead
        // of being rebuilt. The overridden finish still notifies the manager. No bridge exists
        // yet, so onDestroy reports nothing.
        if (bundle != null) {
            finish();
            return;
        }
        BytedCertManager.getInstance().setInWebFlow(true);
        setContentView(R.layout.byted_activity_web);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.web_activity_web_container);
        FaceLiveSettings l = BytedCertManager.getInstance().getSettings();
        StatusBarUtils.setStatusBarColor(this, l.faceLiveScreenBgColor());
        StatusBarUtils.setNavigationBarColor(this, l.faceLiveNavBarColor());
        linearLayout.setBackgroundColor(l.faceLiveScreenBgColor());
        // The URL and the manager reference must be set before initWebView, because it reads both
        // to pick the page to load.
        parseWebUrl(getIntent());
        this.mbytedManager = BytedCertManager.getInstance();
        initWebView();
    }

    private void parseWebUrl(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "480dc29deec0018f00847ad7c1e5c169") == null) {
            this.mWebUrl = intent.getStringExtra("web_url");
        }
    }

    /**
     * Can run more than once safely: the WebView and the bridge are created only while their
     * fields are null. Each call still registers the bridge again, installs a fresh client and
     * reloads the page.
     */
    void initWebView() {
        final String str;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "22d723063aa5c1d5e5d498e4e1b74012") == null) {
            if (this.mWebView == null) {
                this.mWebView = (WebView) findViewById(R.id.webview);
                WebSettings settings = this.mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(false);
                settings.setSavePassword(false);
                FaceLiveSettings l = BytedCertManager.getInstance().getSettings();
                String userAgentString = settings.getUserAgentString();
                // Appends a dark or light theme marker to the existing user agent, so the page can
                // pick its theme from the request.
                if (l.isWebThemeMode()) {
                    settings.setUserAgentString(userAgentString + " AppTheme/dark");
                } else {
                    settings.setUserAgentString(userAgentString + " AppTheme/light");
                }
            }
            // The manager's server URL wins when it is non-empty; otherwise the Intent URL is
            // used. The chosen value is the only one loaded here, and it is also what
            // onReceivedError matches against.
            if (!TextUtils.isEmpty(this.mbytedManager.getServerUrl())) {
                str = this.mbytedManager.getServerUrl();
            } else {
                str = this.mWebUrl;
            }
            // The URL is added to the trusted domains before the bridge is registered and the page
            // loads.
            TrustedDomainAuth.addTrustedUrl(str);
            if (this.mJSModule == null) {
                this.mJSModule = new JsBridgeModule(this.mWebView, this);
            }
            this.mJSModule.register();
            // A zero color plus zero background alpha make the WebView transparent, so the
            // container's faceLiveScreenBgColor shows through.
            this.mWebView.setBackgroundColor(0);
            this.mWebView.getBackground().setAlpha(0);
            this.mWebView.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, "f9dadc1bf78c8ee014b383161bcf5e64");
                    if (proxy != null) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Returning true means loadUrlWithHeaders has already started the load itself.
                    // When it returns false, the default WebViewClient decision applies.
                    return loadUrlWithHeaders(webView, str, null) || super.shouldOverrideUrlLoading(webView, str);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, "76a14fd49d6781d68433b9ac56f07b40");
                    if (proxy != null) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Same as the String overload, but the request's own headers are handed on so
                    // the environment headers can be merged into them.
                    return loadUrlWithHeaders(webView, webResourceRequest.getUrl().toString(), webResourceRequest.getRequestHeaders()) || super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }

                // In the PPE/BOE environments the page is loaded here with the environment headers added
                protected boolean loadUrlWithHeaders(WebView webView, String str, Map<String, String> map) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, str, map}, this, changeQuickRedirect, false, "e2e4adb4839fd59c41a5c4b0eeb4606e");
                    if (proxy != null) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Outside PPE and BOE this returns false, so navigation is left to the default
                    // handling.
                    if (ApiEndpoints.getEnvironment() != ApiEndpoints.Environment.PPE && ApiEndpoints.getEnvironment() != ApiEndpoints.Environment.BOE) {
                        return false;
                    }
                    webView.loadUrl(str, HttpRequest.addEnvHeaders(map));
                    return true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, webResourceRequest}, this, changeQuickRedirect, false, "3545de8eb0371b087e81b074eb94e0b3");
                    if (proxy != null) {
                        return (WebResourceResponse) proxy.result;
                    }
                    // In PPE or BOE the request's header map is passed to
                    // HttpRequest.addEnvHeaders before the default interception runs.
                    if (ApiEndpoints.getEnvironment() == ApiEndpoints.Environment.PPE || ApiEndpoints.getEnvironment() == ApiEndpoints.Environment.BOE) {
                        HttpRequest.addEnvHeaders(webResourceRequest.getRequestHeaders());
                    }
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String description, final String str2) {
                    if (PatchProxy.proxy(new Object[]{webView, Integer.valueOf(i), description, str2}, this, changeQuickRedirect, false, "b8ef896c4c5746ef00391e5c7bc80995") != null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(str2) && str2.contains(str)) {
                        // The dialog is built and shown on the UI thread.
                        SDKWebActivity.this.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2aa0cc9aa68a351afb4d368dfd014f7f") == null) {
                                    CommonDialog commonDialog = new CommonDialog(SDKWebActivity.this);
                                    commonDialog.setMessage(CertConstants2.CertErrorCode.WEB_LOAD_ERROR.second);
                                    commonDialog.setCancelText(null);
                                    commonDialog.setConfirmText(SDKWebActivity.this.getString(android.R.string.ok));
                                    // The dialog cannot be cancelled, so it is only dismissed
                                    // through its confirm button.
                                    commonDialog.setCancelable(false);
                                    commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "968e56b2dcd12bf6dd050ff406d07643") == null) {
                                                // The stored result is switched to WEB_LOAD_ERROR
                                                // before finish. onDestroy then reports the load
                                                // error instead of the cancel code, unless the page
                                                // already sent a result.
                                                SDKWebActivity.this.result = CertConstants2.CertErrorCode.WEB_LOAD_ERROR;
                                                SDKWebActivity.this.finish();
                                            }
                                        }
                                    });
                                    commonDialog.show();
                                }
                            }
                        });
                    }
                    super.onReceivedError(webView, i, description, str2);
                }

                @Override
                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, "da6e128adf959edf1c33ffc9850aec88") == null) {
                        BytedCertManager.getInstance().markFlowStep("webview_did_load");
                        super.onPageStarted(webView, str, bitmap);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String str) {
                    if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, "269a1dfbd5dce560086873e0abd82bcb") == null) {
                        BytedCertManager.getInstance().markFlowStep("webview_start_load");
                        super.onPageFinished(webView, str);
                        // Runs after the step is recorded and the superclass has handled the
                        // event, so the bridge learns the page finished.
                        SDKWebActivity.this.mJSModule.onPageFinished();
                    }
                }
            });
            if (ApiEndpoints.getEnvironment() == ApiEndpoints.Environment.PPE || ApiEndpoints.getEnvironment() == ApiEndpoints.Environment.BOE) {
                // Passing null asks addEnvHeaders for a header map holding only the environment
                // headers.
                this.mWebView.loadUrl(str, HttpRequest.addEnvHeaders((Map) null));
            } else {
                this.mWebView.loadUrl(str);
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "8b68b77ef2760a15083569e8962590b1") == null) {
            super.onActivityResult(i, i2, intent);
            JsBridgeModule jsBridgeModule = this.mJSModule;
            if (jsBridgeModule != null) {
                // Results from activities started by the page's bridge are forwarded to it; a null
                // bridge means they are dropped.
                jsBridgeModule.onActivityResult(i, i2, intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ebc47b33a9c87b70e8de93bc70b18433") == null) {
            super.onDestroy();
            JsBridgeModule jsBridgeModule = this.mJSModule;
            if (jsBridgeModule != null) {
                // Report the stored result when the page did not deliver one itself
                if (!jsBridgeModule.isResultSent()) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("error_code", this.result.first);
                        jSONObject.put("error_msg", this.result.second);
                    } catch (Exception unused) {
                    }
                    BytedCertManager.getInstance().handleH5Result(jSONObject);
                    // An AuthResult from the bridge is preferred. Only when it is null is one
                    // built from the stored code and message.
                    AuthResult g = this.mJSModule.getAuthResult();
                    if (g == null) {
                        g = new AuthResult();
                        g.setCode(this.result.first.intValue());
                        g.setMessage(this.result.second);
                    }
                    BytedCertManager.getInstance().notifyCertModel(g);
                }
                // The bridge is released and cleared whether or not a result was sent, so later
                // onActivityResult or onBackPressed calls skip it.
                this.mJSModule.release();
                this.mJSModule = null;
            }
            WebView webView = this.mWebView;
            if (webView != null) {
                // The clients are cleared and the view is detached before destroy, so no callbacks
                // reach this finishing activity. Any Throwable from destroy is swallowed.
                webView.setWebChromeClient(null);
                this.mWebView.setWebViewClient(null);
                ViewParent parent = this.mWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.mWebView);
                    try {
                        this.mWebView.destroy();
                    } catch (Throwable unused2) {
                    }
                }
                this.mWebView = null;
            }
        }
    }

    public void setPageLoaded(boolean z) {
        this.isPageLoaded = z;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "915325fe7657bd2337053f9acb453135") == null) {
            // Once the page is marked loaded, the bridge handles back and the activity stays open
            // unless the bridge closes it. Before that, back closes the activity with the
            // WEB_CANCEL result.
            if (this.isPageLoaded) {
                JsBridgeModule jsBridgeModule = this.mJSModule;
                if (jsBridgeModule != null) {
                    jsBridgeModule.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e732bab1224c70611e2e0c1702178be") == null) {
            // The manager is told before the superclass finishes. This covers every close path,
            // including the early exit in onCreate and the error dialog.
            BytedCertManager.getInstance().onWebActivityFinish();
            super.finish();
        }
    }
}
