/*
 * Provides one shared helper for WebView setup, created by a holder class on the first getInstance
 * call. Its constructor creates CookieSyncManager when an application context is available.
 * setUserAgent extends a WebSettings user agent, and the static getHeaderParams delegates header
 * building to CJPayUtils.
 */
package com.android.ttcjpaysdk.base.h5;

import android.content.Context;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.android.ttcjpaysdk.base.utils.CJPayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class CJPayWebViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class SingleTonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes this holder once, on first access from getInstance, so only one
         * instance is ever built.
         */
        private static CJPayWebViewUtils INSTANCE = new CJPayWebViewUtils();
    }

    public static CJPayWebViewUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "65715e166fd748e69691d00c82634616");
        if (result != null) {
            return (CJPayWebViewUtils) result.result;
        }
        return SingleTonHolder.INSTANCE;
    }

    private CJPayWebViewUtils() {
        // The constructor runs only once. If applicationContext is still null then, this class
        // never creates the cookie sync manager later.
        if (CJPayHostInfo.applicationContext != null ) {
            CookieSyncManager.createInstance(CJPayHostInfo.applicationContext);
        }
    }

    /**
     * Each call appends again: base "A" with additionUA "B" gives "A B", and a second call gives
     * "A B B". A null additionUA is appended as the text "null".
     */
    public void setUserAgent(WebSettings webSettings, String additionUA) {
        if (PatchProxy.proxy(new Object[]{webSettings, additionUA}, this, changeQuickRedirect, false, "991109867d894aa69079c935e77bc3bd") != null) {
            return;
        }
        // additionUA is appended to the web view's user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + additionUA);
    }

    /**
     * Static, so no instance or cookie setup is needed to build the headers.
     */
    public static Map<String, String> getHeaderParams(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, "349bd7bb29748257dd0b6b16b185c055");
        if (result != null) {
            return (Map) result.result;
        }
        return CJPayUtils.getHttpHeaderParams(context, url, true);
    }
}
