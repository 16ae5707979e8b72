/*
 * Splits an http(s) URL into a base part (scheme, host, optional explicit port and a trailing
 * slash) and a path-plus-query part. Build it with the raw string, call parse(), then read getHost
 * and getPath. Before parse, and whenever parse bails out early or fails, both getters return
 * null.
 */
package com.ss.android.cert.manager.utils.net;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URL;

public class UrlParser {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ParserUrl";
    private String rawUrl;
    private String host;
    private String path;

    public UrlParser(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public UrlParser parse() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6d49d727aa05e4277bb217cebfd357f6");
        if (result != null) {
            return (UrlParser) result.result;
        }
        // Strings that fail the prefix check are left unparsed, so host and path stay null.
        if (!isHttpUrl(rawUrl)) {
            return this;
        }
        // A malformed string makes new URL throw; the error is printed and swallowed, so both
        // fields stay null.
        try {
            URL url = new URL(rawUrl);
            String protocol = url.getProtocol();
            String host = url.getHost();
            int port = url.getPort();

            StringBuilder stringBuilder = new StringBuilder();
            if (host != null) {
                if (protocol != null) {
                    stringBuilder.append(protocol);
                    stringBuilder.append("://");
                }
                stringBuilder.append(host);
                // getPort returns -1 when the URL names no port, so the default port is never
                // written out.
                if (port > 0) {
                    stringBuilder.append(':');
                    stringBuilder.append(port);
                }
                stringBuilder.append("/");
            }
            this.host = stringBuilder.toString();

            this.path = url.getPath() + (url.getQuery() == null ? "" : "?" + url.getQuery());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 判断字符串是否是一个http链接
     */
    public static boolean isHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "99e7abc6705ad4f1ddf9618e7ac194b8");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url))
            return false;
        return url.startsWith("http") || url.startsWith("https");
    }
}
