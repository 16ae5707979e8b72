/*
 * Decides whether a URL belongs to an allowed domain. isWhiteUrl parses the URL, requires an http
 * or https scheme and a host, then tests that host against the list from getH5WhiteListDomain.
 * That list merges domains from the cjpay_sec_domain setting with built-in defaults and an
 * optional custom host. isBaoHuaXiaUrl applies the same scheme check against one fixed suffix.
 */
package com.android.ttcjpaysdk.base.h5;

import android.net.Uri;
import android.text.TextUtils;

import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager;
import com.android.ttcjpaysdk.base.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 判断h5白名单的工具
 **/
public class CJPayJsDomainUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWhiteUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "379c54f3ca0882084db7c7dbf5d7e42b");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Null or empty URLs, other schemes such as file or javascript, and URLs without a host
        // all end up returning false.
        boolean inWhiteList = false;
        if (TextUtils.isEmpty(url)) {
            return inWhiteList;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String host = uri.getHost();
            String scheme = uri.getScheme();
            // getH5WhiteListDomain rebuilds the list from settings on each call. Here it is called
            // twice, once for the null check and once to iterate, so the setting is read and
            // parsed twice per URL.
            if (("http".equals(scheme) || "https".equals(scheme)) && host != null && getH5WhiteListDomain() != null) {
                for (String whiteUrl : getH5WhiteListDomain()) {
                    if (matchesDomain(host, whiteUrl)) {
                        inWhiteList = true;
                        break;
                    }
                }
            }
        }
        return inWhiteList;
    }
    /**
     * Accepts only http or https hosts under the fixed suffix. pay.insurehost.example passes, but
     * the bare insurehost.example does not, because the suffix includes the leading dot.
     */
    public static boolean isBaoHuaXiaUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, "6324894b4f86ca40b1f027e42abe3ee2");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean inWhiteList = false;
        if (TextUtils.isEmpty(url)) {
            return inWhiteList;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (("http".equals(scheme) || "https".equals(scheme)) && host != null) {
                if (host.endsWith(".insurehost.example")) {
                    inWhiteList = true;
                }
            }
        }
        return inWhiteList;
    }

    /**
     * A domain with a leading dot matches by suffix only: ".wallethost.example" matches
     * "m.wallethost.example" but not "wallethost.example". Without the dot, "wallethost.example"
     * matches itself and "m.wallethost.example" but not "xwallethost.example". Null or empty
     * entries never match.
     */
    private static boolean matchesDomain(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Returns the settings domains first, followed by the defaults. If the setting is empty or is
     * not a valid JSON array of strings, only the defaults come back, and any entries parsed
     * before the failure are discarded.
     */
    private static List<String> getH5WhiteListDomain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f5af35d109d31f28aee74f04be04be5b");
        if (result != null) {
            return (List) result.result;
        }
        String cjpay_domain = CJPaySettingsManager.getInstance().getSettingsInfo("cjpay_sec_domain");
        List<String> domain_list = new ArrayList<>();
        List<String> default_domain_list = new ArrayList<>();
        default_domain_list.add(".apihost.example");
        default_domain_list.add(".wallethost.example");
        default_domain_list.add(".credithost.example");
        default_domain_list.add(".insurehost.example");
        default_domain_list.add(".corpnet.example");
        default_domain_list.add(".internal.example");
        default_domain_list.add(".newshost.example");
        default_domain_list.add(".dochost.example");
        if (HostUtils.useCustomHost()) {
            try {
                // Exceptions here are ignored. A custom URL without a host adds null, which
                // matchesDomain then rejects.
                default_domain_list.add(Uri.parse(CJPayHostInfo.customHostUrl).getHost());
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(cjpay_domain)) {
            try {
                JSONArray domainArray = new JSONArray(cjpay_domain);
                for (int i = 0; i < domainArray.length(); i++) {
                    domain_list.add(domainArray.getString(i));
                }
                domain_list.addAll(default_domain_list);
            } catch (Exception e) {
                return default_domain_list;
            }
        } else {
            return default_domain_list;
        }
        return domain_list;
    }
}
