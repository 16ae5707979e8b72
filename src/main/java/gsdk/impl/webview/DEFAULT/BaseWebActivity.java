/*
 * Opens a web page in an Android WebView and lets only scripts from the starting url's origin run
 * commands from WebViewService.COMMANDS. A caller stores error and close callbacks under the
 * page's url with setCallbacks before starting the activity, and onCreate takes them out of the
 * shared map and loads that url. The WebViewClient records each new page's origin. call, invoked
 * by the page's JavaScript, runs a command only while that origin still equals the starting url's.
 * Main-frame load errors go to the error callback, and destroying the activity fires the close
 * callback.
 */
package gsdk.impl.webview.DEFAULT;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.webview.WebViewService;
import com.bytedance.ttgame.module.webview.api.IWebViewCloseCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.aidl.Command;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's web page: a WebView showing the intent's url under its title. The page calls the
 * registered commands through the JavaScript object "gsdkBridge": call(name, jsonParams) answers
 * the command's result as JSON.
 */
public class BaseWebActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /** The callbacks of the pages being opened, by url, until the page takes them. */
    private static final Map<String, Object[]> PENDING = new ConcurrentHashMap<>();

    protected WebView webView;
    private IWebViewErrorCodeCallback errorCallback;
    private IWebViewCloseCallback closeCallback;
    private String allowedOrigin;
    /**
     * Written on the UI thread by onPageStarted and read by call on the thread the WebView uses
     * for JavaScript interface calls, which is why it is volatile.
     */
    private volatile String pageOrigin;

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    /**
     * Must run before the activity starts with exactly the same url string, since onCreate looks
     * the entry up by that string; a second registration for the same url replaces the first.
     */
    public static void setCallbacks(String url, IWebViewErrorCodeCallback errorCallback, IWebViewCloseCallback closeCallback) {
        PENDING.put(url, new Object[]{errorCallback, closeCallback});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The entry is removed, so one registration serves only the first activity created for
        // that url. A null url leaves both callbacks and allowedOrigin null, and call then returns
        // null for every command.
        Object[] callbacks = url == null ? null : PENDING.remove(url);
        allowedOrigin = originOf(url);
        pageOrigin = allowedOrigin;
        if (callbacks != null) {
            errorCallback = (IWebViewErrorCodeCallback) callbacks[0];
            closeCallback = (IWebViewCloseCallback) callbacks[1];
        }
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                pageOrigin = originOf(pageUrl);
                super.onPageStarted(view, pageUrl, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (errorCallback != null && request.isForMainFrame()) {
                    errorCallback.onErrorResponse(new GSDKError(error.getErrorCode(), String.valueOf(error.getDescription())));
                }
            }
        });
        webView.addJavascriptInterface(this, "gsdkBridge");
        setContentView(webView);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public String call(String name, String params) throws JSONException {
        // A script from any other origin, such as after a redirect or a followed link, gets null
        // instead of running the command.
        if (allowedOrigin == null || !allowedOrigin.equals(pageOrigin)) {
            return null;
        }
        Command command = WebViewService.COMMANDS.get(name);
        if (command == null) {
            return null;
        }
        // Each top-level key of the JSON text becomes one argument, e.g. {"a":1} gives a=1; nested
        // objects stay JSONObject or JSONArray, and malformed text throws JSONException back to
        // the script.
        Map<String, Object> args = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            JSONObject json = new JSONObject(params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                args.put(key, json.get(key));
            }
        }
        Map result = command.execute(this, args);
        return result == null ? null : new JSONObject(result).toString();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (closeCallback != null) {
            closeCallback.onClose();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
