/*
 * Reacts to HTTP response headers that carry a WAF token by loading a server page in a WebView and
 * collecting what that page posts back. handleResponseHeaders moves the work onto the main thread.
 * It then either fetches a dynamic token in a hidden WebView kept per host (type header dytoken),
 * or runs a verification page, visible or hidden, with a 60-second timeout. Pages report through a
 * JavaScript bridge named ReactNativeWebView, and parseWafJsonMessage stores any setheaders
 * entries per host in HostHeaders. getRequestHeaders later merges those stored headers with a
 * fixed client-type flag for outgoing requests, and both static maps are guarded by locking on
 * themselves.
 */
package com.bytedance.gameprotect;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 实现WAF挑战和TOKEN pos
 */

public class WafHttpSecurity {
    /**
     * Passed to this class's PatchProxy.proxy calls; when a call returns a non-null result, that
     * result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Headers the server asked the client to send, keyed by the host or URL string passed in and
     * then by header name. A later value for the same name replaces the earlier one.
     */
    private static final Map<String, Map<String, String>> HostHeaders = new HashMap<>();
    /**
     * Holds the background token WebView per host; addHostView refuses a second entry for the same
     * key.
     */
    private static final Map<String, WebView> TokenWebViewList = new HashMap<>();
    /**
     * getRequestHeaders always sends this header with the value app.
     */
    private static final String HEADER_FLAG = "X-Waf-Client-Type";
    /**
     * A response without this header is ignored, and its value is appended unchanged to the page
     * URLs below.
     */
    private static final String TOKEN_KEY = "X-Waf-Sdk-Token";
    /**
     * When present and equal to dytoken in any case, it selects the background token flow. When
     * absent, it selects verification, and any other value does nothing.
     */
    private static final String TYPE_KEY = "X-Waf-Sdk-Type";
    /**
     * The value hidden, in any case, keeps the verification WebView invisible.
     */
    private static final String DISPLAY_KEY = "X-Waf-Sdk-Displaymode";
    private static final String DY_TOKEN = "dytoken";
    /**
     * Path and query prefixes are appended to the URL passed in, followed directly by the token.
     */
    private static final String WAF_URI = "/waf/sdk/v1/verification?token=";
    private static final String DYN_URI = "/waf/sdk/v1/dytoken?token=";
    /**
     * Millisecond time of the last verification start or visible completion; attempts within 5000
     * ms of it are refused. It starts at 0, so the first attempt passes.
     */
    private static long ResponseSuccessTime = 0;

    /**
     * Builds a WebView with JavaScript on, file access off and cookies accepted, third-party
     * cookies included from API 21. The view starts GONE, and link navigation stays inside the
     * view.
     */
    private static WebView createWebViewObject(Context context, final String useragent, Map<String, String> header) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, useragent, header}, null, changeQuickRedirect, true, "4a2fe3cad31c62b3042d636fe22304bf");
        if (proxyResult != null) {
            return (WebView) proxyResult.result;
        }
        WebView web = new WebView(context);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (useragent != null) {
            webSettings.setUserAgentString(useragent);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(web, true);
        }

        // handleVerification makes the view visible unless the display mode is hidden.
        web.setVisibility(View.GONE);
        web.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, "2d1ed1502ac697cef9f4b41475f3615b");
                if (proxyResult != null) {
                    return (Boolean) proxyResult.result;
                }
                // Returning true cancels default handling, so only http and https targets are
                // reloaded in this same view; a link with any other scheme goes nowhere.
                if (isWebScheme(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        return web;
    }

    private static boolean isWebScheme(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static void destoryWebView(final WebView web) {
        if (PatchProxy.proxy(new Object[]{web}, null, changeQuickRedirect, true, "cfad0f196280603f1720e16eb22b722c") != null) {
            return;
        }
        // Teardown is posted to the main looper because callers include the JavaScript bridge
        // thread as well as the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PatchProxy.proxy(new Object[]{web}, null, changeQuickRedirect, true, "8605fb649844b001a7770214992f63b7") != null) {
                return;
            }
            web.setVisibility(View.GONE);
            web.removeAllViews();
            web.destroy();
            // Detaching from the parent removes the full-screen view that handleVerification added
            // to the activity.
            ViewParent rootView = web.getParent();
            if (rootView != null) {
                ((ViewGroup) rootView).removeView(web);
            }
        });
    }

    /**
     * Creates the host's inner map on first use, then stores the name and value, replacing any
     * earlier value for that name.
     */
    private static void addHostHeaders(String host, String string, String string2) {
        if (PatchProxy.proxy(new Object[]{host, string, string2}, null, changeQuickRedirect, true, "52c8542a88649a7ed924d43c68de9914") != null) {
            return;
        }
        synchronized (HostHeaders) {
            if (HostHeaders.containsKey(host)) {
                HostHeaders.get(host).put(string, string2);
            } else {
                Map<String, String> tmp = new HashMap<>();
                tmp.put(string, string2);
                HostHeaders.put(host, tmp);
            }
        }
    }

    /**
     * Returns the live inner map rather than a copy, or null when the host has none.
     * getRequestHeaders copies it while still holding the same lock, which Java locks allow to be
     * re-entered.
     */
    private static Map<String, String> getHostHeaders(String host) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, "d68c3cd571bd3aea669e79956d2bbb23");
        if (proxyResult != null) {
            return (Map<String, String>) proxyResult.result;
        }
        synchronized (HostHeaders) {
            if (HostHeaders.containsKey(host)) {
                return HostHeaders.get(host);
            } else {
                return null;
            }
        }
    }

    /**
     * Check and insert happen under one lock, so of two racing callers for the same host only one
     * gets true.
     */
    private static boolean addHostView(String host, WebView web) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, web}, null, changeQuickRedirect, true, "5edc4bb8d41b5eb0a27791668a3dcda3");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        synchronized (TokenWebViewList) {
            if (TokenWebViewList.containsKey(host)) {
                return false;
            }
            TokenWebViewList.put(host, web);
        }
        return true;
    }

    /**
     * A quick pre-check that avoids building a WebView; addHostView repeats the check atomically.
     */
    private static boolean hostViewExist(String host) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, "0e12fd0ac4d93d9cc600de2f44ac58f2");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        synchronized (TokenWebViewList) {
            return TokenWebViewList.containsKey(host);
        }
    }

    /**
     * Expects an object such as {"setheaders":{"X-A":1},"action":"ok"}, which stores X-A as "1"
     * for host and returns ok. Malformed JSON or a missing action yields null. Headers stored
     * before a parse error stay stored.
     */
    private static String parseWafJsonMessage(String host, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, message}, null, changeQuickRedirect, true, "d06132b9016b3abfbc10941aa85f345f");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("setheaders")) {
                JSONObject inner = json.getJSONObject("setheaders");
                Iterator<String> keysIterator = inner.keys();
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    addHostHeaders(host, key, inner.get(key).toString());
                }
            }
            if (json.has("action")) {
                return json.getString("action");
            }
        } catch (JSONException e) {
            //ignore
        }
        return null;
    }

    /**
     * Returns at once unless the token header is set. WebView work needs the main thread, so calls
     * from other threads are re-posted there and return before anything happens. result is only
     * called by the verification branch.
     */
    public static void handleResponseHeaders(Activity activity, String url, String useragent, Map<String, String> header, HandleResult result) {
        if (PatchProxy.proxy(new Object[]{activity, url, useragent, header, result}, null, changeQuickRedirect, true, "8d2c6068fb4a4bad05a39306eafa984b") != null) {
            return;
        }
        if (header.get(TOKEN_KEY) == null) {
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            handleResponseHeadersInUI(activity, url, useragent, header, result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (PatchProxy.proxy(new Object[]{activity, url, useragent, header, result}, null, changeQuickRedirect, true, "4b0be85ba4e4c0613f16dc069524f68f") != null) {
                    return;
                }
                handleResponseHeadersInUI(activity, url, useragent, header, result);
            });
        }
    }

    private static void handleResponseHeadersInUI(Activity activity, String url, String useragent, Map<String, String> header, HandleResult result) {
        if (PatchProxy.proxy(new Object[]{activity, url, useragent, header, result}, null, changeQuickRedirect, true, "427d7979c92cc662780c3684e93f837f") != null) {
            return;
        }
        // dytoken in any case starts the background token flow, any other non-null type does
        // nothing, and an absent type starts verification.
        String type = header.get(TYPE_KEY);
        if (type != null) {
            if (DY_TOKEN.equalsIgnoreCase(type)) {
                handleTokenBackgroud(activity, url, useragent, header);
            }
        } else {
            handleVerification(activity, url, header, result);
        }
    }

    /**
     * host is the url passed to handleResponseHeaders. It keys both TokenWebViewList and the
     * stored headers, and it prefixes the token page URL.
     */
    private static void handleTokenBackgroud(Activity activity, String host, String useragent, Map<String, String> header) {
        if (PatchProxy.proxy(new Object[]{activity, host, useragent, header}, null, changeQuickRedirect, true, "ba526e02cbbc5d690cb53c1f1771c2a6") != null) {
            return;
        }
        //该主机已经存在一个webview了,不需要重复获取.
        if (hostViewExist(host)) {
            return;
        }
        // The application context keeps this long-lived per-host WebView from holding on to the
        // activity.
        WebView web = createWebViewObject(activity.getApplicationContext(), useragent, header);
        if (!addHostView(host, web)) {
            //该主机已经存在一个webview了,不需要重复获取.
            return;
        }

        web.addJavascriptInterface(new Object() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @JavascriptInterface
            public void postMessage(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, "89f3a56d2d847e73e31f313a0eeb5737") != null) {
                    return;
                }
                // The returned action is ignored here; only setheaders matter, so a later
                // getRequestHeaders(host) includes them.
                parseWafJsonMessage(host, message);
            }

        }, "ReactNativeWebView");

        web.loadUrl(host + DYN_URI + header.get(TOKEN_KEY));
    }

    /**
     * Class-level synchronization is shared with the completion callback's update of
     * ResponseSuccessTime. An accepted attempt reports one outcome: either the page's first
     * message or a timeout after 60 s.
     */
    private static synchronized void handleVerification(final Activity activity, String url, Map<String, String> header, final HandleResult handleResult) {
        if (PatchProxy.proxy(new Object[]{activity, url, header, handleResult}, null, changeQuickRedirect, true, "db20c5e62e8e205b63dfb0283ce012e8") != null) {
            return;
        }
        // Example: last start at 10000 and now at 13000 gives 3000, which is under 5000, so the
        // call fails with resend and no WebView is built.
        long intervalTime = System.currentTimeMillis() - ResponseSuccessTime;
        if (intervalTime < 5000) {
            handleResult.onVerificationFailed("resend");
            return;
        }
        // The time is set before the page loads, so quick repeats are refused even while this
        // attempt is still running.
        ResponseSuccessTime = System.currentTimeMillis();

        final boolean hidden = ("hidden".equalsIgnoreCase(header.get(DISPLAY_KEY)));
        final WebView web = createWebViewObject(activity, null, header);
        // Whichever of the timeout and the page's first message flips this flag first reports, and
        // the other returns silently. This matters because postMessage runs on the JavaScript
        // bridge thread while the timeout runs on the main thread.
        final AtomicBoolean finished = new AtomicBoolean(false);
        final Runnable timeoutTask = () -> {
            if (PatchProxy.proxy(new Object[]{handleResult, web}, null, changeQuickRedirect, true, "03081ee56c86cc0cdae5d70f3af32826") != null) {
                return;
            }
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            handleResult.onVerificationFailed("timeout");
            destoryWebView(web);
        };

        // The handler is bound to the current looper, which is the main one here. Removing the
        // callback on completion stops a later timeout from firing.
        final Handler handler = new Handler();  
        handler.postDelayed(timeoutTask, 60 * 1000);
        if (!hidden) {
            web.setVisibility(View.VISIBLE);
        }

        web.addJavascriptInterface(new Object() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @JavascriptInterface
            public void postMessage(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, "16b410c7a128f48af6ff5d315fa36352") != null) {
                    return;
                }
                // Headers are stored even for messages that arrive after the outcome is already
                // decided.
                String resultVal = parseWafJsonMessage(url, message);
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                // Only a visible challenge refreshes the timestamp on completion, pushing the 5 s
                // window forward; a hidden one keeps its start time.
                if (web.getVisibility() == View.VISIBLE) {
                    synchronized (WafHttpSecurity.class) {
                        ResponseSuccessTime = System.currentTimeMillis();
                    }
                }
                // A message with no action, or one that cannot be parsed, completes with resend
                // rather than failing.
                handleResult.onVerificationCompleted(resultVal == null ? "resend" : resultVal);
                handler.removeCallbacks(timeoutTask);
                destoryWebView(web);
            }

        }, "ReactNativeWebView");

        web.loadUrl(url + WAF_URI + header.get(TOKEN_KEY));
        activity.addContentView(web, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The lookup key must be the exact string passed as url to handleResponseHeaders. The result
     * is a new map such as {X-Waf-Client-Type=app, X-A=1}, and because putAll runs last, a stored
     * header with the flag's name overrides it.
     */
    public static Map<String, String> getRequestHeaders(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "de27a89319ba08f75fa33218ad2d7162");
        if (proxyResult != null) {
            return (Map<String, String>) proxyResult.result;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_FLAG, "app");

        synchronized (HostHeaders) {
            Map<String, String> hostHeaders = getHostHeaders(url);
            if (hostHeaders != null) {
                headers.putAll(hostHeaders);
            }
        }

        return headers;
    }

    /**
     * Completion may arrive on the JavaScript bridge thread, while both throttle and timeout
     * failures arrive on the main thread.
     */
    public interface HandleResult {
        /**
         * Submit completed.
         *
         * @param result String result: the action reported by the page, or "resend"
         */
        void onVerificationCompleted(String result);

        /**
         * Submit failed.
         *
         * @param reason String result  "timeout" or "resend"
         */
        void onVerificationFailed(String reason);
    }
}
