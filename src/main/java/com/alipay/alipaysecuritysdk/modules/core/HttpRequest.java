/*
 * Holds one outgoing HTTP request's URL, headers, body, content type and named parameters, and
 * gives it value equality. Every method first asks PatchProxy whether a hot patch handles the
 * call, and a non-null result replaces the method's own work or return value. hashCode uses the
 * URL and the "id" parameter, while equals also compares body bytes, so equal requests always hash
 * alike.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public final class HttpRequest extends BaseSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    byte[] body;
    String contentType;
    boolean enabled;
    ArrayList<Header> headers;
    private Map<String, String> params;
    String url;

    public HttpRequest(String str) {
        this.url = str;
        this.headers = new ArrayList();
        this.params = new HashMap();
        // Form encoding is the default until a caller assigns contentType directly.
        this.contentType = "application/x-www-form-urlencoded";
    }

    public final void addHeader(Header header) {
        if (PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, "dabaffa633b43a687c76769c0bb5cdef") != null) {
            return;
        }
        this.headers.add(header);
    }

    public final void addParam(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "e18f0006a59643f9790bdc122720bd9d") != null) {
            return;
        }
        // Recreates the map when it is null, so adding a parameter never depends on the
        // constructor's map still being present.
        if (this.params == null) {
            this.params = new HashMap();
        }
        this.params.put(str, str2);
    }

    public final String getParam(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "6bc9d6fd54a6275e78aa5fc91628f02d");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Map map = this.params;
        // Null here means either that the key is absent or that there is no map.
        return map == null ? null : (String) map.get(str);
    }

    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f12f93cc16e809b33c85254879d8673");
        return proxy != null ? (String) proxy.result : String.format("Url : %s,HttpHeader: %s", new Object[]{this.url, this.headers});
    }

    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b155d04212bcfa3bb67605120f7fb008");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        Map map = this.params;
        // Without an "id" parameter the prefix is 1 * 31 = 31, so the hash is 31 plus url's hash;
        // with id "a" (hash 97) the prefix is (97 + 31) * 31 = 3968.
        int hashCode = ((map != null && map.containsKey("id")) ? ((String) this.params.get("id")).hashCode() + 31 : 1) * 31;
        return hashCode + (this.url == null ? 0 : this.url.hashCode());
    }

    public final boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "fd26a6df8081ee3c9c4d5b8773fe111e");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Demands the exact runtime class rather than instanceof.
        if (getClass() != obj.getClass()) {
            return false;
        }
        HttpRequest httpRequest = (HttpRequest) obj;
        if (this.body == null) {
            if (httpRequest.body != null) {
                return false;
            }
        } else {
            // Compares body contents element by element, not array identity.
            if (!Arrays.equals(this.body, httpRequest.body)) {
                return false;
            }
        }
        String id = getParam("id");
        String otherId = httpRequest.getParam("id");
        // Two requests that both lack an "id" parameter count as equal on this check.
        if (id == null ? otherId != null : !id.equals(otherId)) {
            return false;
        }
        // A null URL matches only another null URL.
        if (this.url == null) {
            if (httpRequest.url != null) {
                z = false;
            }
        } else {
            z = this.url.equals(httpRequest.url);
        }
        return z;
    }
}
