/*
 * Holds service base URLs on one shared, mutable instance, which getInstance refreshes from the
 * cached "network_config" JSON on every call. Values found in the cache overwrite the fields. Then
 * any of the four keyed domains that is empty is reset to its built-in constant, so after that
 * step those four are never empty.
 */
package com.bytedance.ttgame.tob.common.host.framework.network.settings;

import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * 网络域名配置实体
 */
public class NetworkSettingsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getInstance mutates this one object in place, so a reference obtained earlier sees values
     * from later refreshes.
     */
    private static final NetworkSettingsConfig sInstance = new NetworkSettingsConfig();

    public static final String SETTINGS_NAME = "network_config";
    public String gsdkDomain = "https://usdk.example/";
    public String bsdkDomain = "https://usdk.example/";
    public String usdkDomain = "https://usdk.example/";
    public String openApiDomain = "https://open.douyin.com/";
    public String cloudDomain = "https://usdk.example/";

    /**
     * Keys read from the cached JSON object.
     */
    private static final String GSDK_DOMAIN = "gsdk_domain";
    private static final String BSDK_DOMAIN = "bsdk_domain";
    private static final String USDK_DOMAIN = "usdk_domain";
    private static final String OPEN_API_DOMAIN = "open_api_domain";

    /**
     * Fallbacks applied only when the matching field is empty after the cache read.
     */
    private static final String GSDK_URL = "https://usdk.example/";
    private static final String BSDK_URL = "https://usdk.example/";
    private static final String USDK_URL = "https://usdk.example/";
    private static final String OPEN_API_URL = "https://open.douyin.com/";

    public static NetworkSettingsConfig getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "c4ebbd2331517b98da5f81d1cb330ffa");
        if (result != null) {
            return (NetworkSettingsConfig) result.result;
        }
        // getString throws when a key is missing, and the catch below only logs it. Fields
        // assigned before the failure keep their new values, and later ones keep their previous
        // values. For example, if the cache has gsdk_domain and bsdk_domain but not usdk_domain,
        // only the first two are updated.
        try {
            JSONObject jsonObject = CachedDataUtils.optJsonObject(SETTINGS_NAME);
            sInstance.gsdkDomain = jsonObject.getString(GSDK_DOMAIN);
            sInstance.bsdkDomain = jsonObject.getString(BSDK_DOMAIN);
            sInstance.usdkDomain = jsonObject.getString(USDK_DOMAIN);
            sInstance.openApiDomain = jsonObject.getString(OPEN_API_DOMAIN);
        } catch (Exception e) {
            ALogger.w(SETTINGS_NAME, "Luffy get network_config fail " + e.getMessage());
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one triggers the fallback.
        if (TextUtils.isEmpty(sInstance.gsdkDomain)) {
            sInstance.gsdkDomain = GSDK_URL;
        }

        if (TextUtils.isEmpty(sInstance.bsdkDomain)) {
            sInstance.bsdkDomain = BSDK_URL;
        }

        if (TextUtils.isEmpty(sInstance.usdkDomain)) {
            sInstance.usdkDomain = USDK_URL;
        }

        if (TextUtils.isEmpty(sInstance.openApiDomain)) {
            sInstance.openApiDomain = OPEN_API_URL;
        }

        return sInstance;
    }
}
