/*
 * Implements b by treating the given object as a page URL and accepting it only when
 * CJPayJsDomainUtils.isWhiteUrl accepts it. When PatchProxy yields a result, that boolean is
 * returned instead.
 */
package com.android.ttcjpaysdk.base.h5;

import com.bytedance.sdk.bridge.g_2;
import com.bytedance.sdk.bridge.js.spec.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CJPayJsBridgeAuthenticator implements b {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * webUrl must be a String or null, because any other type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean a(Object webUrl, g_2 ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webUrl, ctx}, this, changeQuickRedirect, false, "426d327ff67886f7960c93a9d4843d72");
        if (result != null) {
            return (Boolean) result.result;
        }
        return auth((String) webUrl, ctx);
    }

    /**
     * ctx is not consulted, so the decision rests on the URL alone.
     */
    public boolean auth(String url, g_2 ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, ctx}, this, changeQuickRedirect, false, "029220c66a987bf337cb7a92d2c26199");
        if (result != null) {
            return (Boolean) result.result;
        }
        return CJPayJsDomainUtils.isWhiteUrl(url);
    }
}
