/*
 * Adds a User-Agent header to each request passing through this retrofit interceptor, then sends
 * the rewritten request on down the chain. The value is built from the app name and version given
 * at construction plus the system http.agent property.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.ttnet;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UserAgentInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String userAgent;
    private final String appName;
    private final String appVersion;

    public UserAgentInterceptor(String appName, String appVersion) {
        this.appName = appName;
        this.appVersion = appVersion;
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "c810a191529d339f9fb4daecf4e04f6c");
        if (proxy != null) {
            return (SsResponse) proxy.result;
        }
        Request request = chain.request();
        List<Header> headers = request.getHeaders();
        // The headers are copied into a new list, so the added header sits alongside the existing
        // ones, including any User-Agent already set.
        ArrayList headerList = new ArrayList(headers);
        // Example: with "game" and "1.2" the value starts "game/1.2 ", then the http.agent text,
        // then "; connection/okhttp;". A missing property shows as the text null.
        headerList.add(new Header("User-Agent", appName + "/" + appVersion + " " + System.getProperty("http.agent") + "; connection/okhttp;"));
        return chain.proceed(request.newBuilder().headers(headerList).build());
    }
}
