/*
 * Bridge authorization filter that accepts a call only when its string argument is an http or
 * https URL whose host equals, or is a subdomain of, a host in a static list. The list starts with
 * one host and grows through addTrustedHost, or through addTrustedUrl, which first pulls the host
 * out of a URL with Uri parsing. getInstance hands out one lazily built instance, and because the
 * host list is static, additions apply to every caller. Apart from the constructor, each method
 * first offers the call to the PatchProxy hook and returns early when the hook supplies a result.
 */
package com.ss.android.bytedcert.js;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.bridge.BridgeInfo;
import com.bytedance.sdk.bridge.auth.AuthFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TrustedDomainAuth extends AuthFilter {

    public static ChangeQuickRedirect changeRedirect;

    private static TrustedDomainAuth instance;
    /**
     * Shared by all callers; addTrustedHost keeps empty hosts and duplicates out of it.
     */
    private static final List<String> trustedHosts = new ArrayList<>();

    static {
        trustedHosts.add("api.service.example");
    }

    @Override
    protected boolean isAuthorized(Object obj, BridgeInfo callback) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{obj, callback}, this, changeRedirect, false, "14756d08bf97e5f0b2b2b23a9c92a1fb");
        if (patch != null) {
            return (Boolean) patch.result;
        }
        // The argument is cast to String, so the filter must be given the URL string or null.
        return isTrustedUrl((String) obj, callback);
    }


    public static TrustedDomainAuth getInstance() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeRedirect, true, "f960fad6fcd8675f3427cfcc1e581550");
        if (patch != null) {
            return (TrustedDomainAuth) patch.result;
        }
        // The outer test skips locking once the instance exists, and the inner test stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (TrustedDomainAuth.class) {
                if (instance == null) {
                    instance = new TrustedDomainAuth();
                }
            }
        }
        return instance;
    }

    public static void addTrustedHost(String host) {
        // Returns without adding when the hook handled the call, the host is null or empty, or it
        // is already listed, so each host appears at most once.
        if (PatchProxy.proxy(new Object[]{host}, null, changeRedirect, true, "0d81eda4fafdb4b6ead12c79a25b87b8") != null || TextUtils.isEmpty(host) || trustedHosts.contains(host)) {
            return;
        }
        trustedHosts.add(host);
    }

    public static void addTrustedUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeRedirect, true, "bc5a0bcaf3c55eb3e1d798354db31630") != null) {
            return;
        }
        // extractHost yields null for an empty or unparsable URL, which addTrustedHost then
        // ignores.
        addTrustedHost(extractHost(url));
    }

    private TrustedDomainAuth() {
    }

    protected boolean isTrustedUrl(String str, BridgeInfo callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, callback}, this, changeRedirect, false, "e493607dc76f4bcce76dd6ae65426a64");
        if (patchProxyResult != null) {
            return (Boolean) patchProxyResult.result;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (!str.startsWith("http://") && !str.startsWith("https://"))
                return false;
            String extractHost = extractHost(str);
            if (TextUtils.isEmpty(extractHost))
                return false;
            // A trusted host matches itself and any of its subdomains.
            for (String string : trustedHosts) {
                // With api.service.example listed, x.api.service.example passes, but
                // otherapi.service.example fails because the suffix must start with a dot.
                if (TextUtils.equals(string, extractHost) || extractHost.endsWith("." + string))
                    return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached when no host matched or an exception was logged; both count as untrusted.
        return false;
    }

    private static String extractHost(String url) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{url}, null, changeRedirect, true, "36224bf345efb6c151239836701ab504");
        if (patch != null)
            return (String) patch.result;
        if (TextUtils.isEmpty(url))
            return null;
        String host = null;
        try {
            // getHost can return null, for example for a URL with no authority part, and that null
            // is returned to the caller.
            host = Uri.parse(url).getHost();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return host;
    }
}
