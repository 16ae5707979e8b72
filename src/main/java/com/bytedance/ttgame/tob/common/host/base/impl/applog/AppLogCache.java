/*
 * Persists app-log channel and attribution values in the applog_config store through
 * CachedDataUtils. Each setter writes only when the new value differs from the copy it last wrote
 * in this process. Each getter reads the store directly, so a value written in an earlier run is
 * still returned after a restart. Every method first consults the patch redirect and returns early
 * when it produces a result.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLogCache {
    public static ChangeQuickRedirect patchRedirect;
    private static final String CONFIG_NAME = "applog_config";
    private static final String CHANNEL_KEY = "cached_channel";
    private static final String ATTRIBUTION_KEY = "cached_attribution";
    private static final String HUME_CHANNEL_KEY = "cached_hume_channel";
    private static final String ATTRIBUTION_EX_KEY = "cached_attribution_ex";

    /**
     * These hold the last values written by this process and are used only to skip redundant
     * writes; they start null and are never read by the getters.
     */
    private static String channel;
    private static String attribution;
    private static String humeChannel;
    private static String attributionEx;

    /**
     * Package-private, so only classes in the applog package can change the channel.
     */
    static void setChannel(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, patchRedirect, true, "b9a101153567a1a98194aa7a42cd4a43") != null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a first call with null does not write
        // while a first non-null value always does; calling setChannel("a") twice writes once.
        if (!TextUtils.equals(channel, AppLogCache.channel)) {
            CachedDataUtils.putString(CONFIG_NAME, CHANNEL_KEY, channel);
            AppLogCache.channel = channel;
        }
    }

    static String getChannel() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "d1cdcce2a9a1c812c846f2582727f0f5");
        if (ret != null) {
            return (String) ret.result;
        }
        // Falls back to "osdk" when no channel has been stored; the other getters fall back to an
        // empty string.
        return CachedDataUtils.getString(CONFIG_NAME, CHANNEL_KEY, "osdk");
    }

    static void setAttribution(String attribution) {
        if (PatchProxy.proxy(new Object[]{attribution}, null, patchRedirect, true, "c1e028b615cf743846ed79483d3bbc9b") != null) {
            return;
        }
        if (!TextUtils.equals(attribution, AppLogCache.attribution)) {
            CachedDataUtils.putString(CONFIG_NAME, ATTRIBUTION_KEY, attribution);
            AppLogCache.attribution = attribution;
        }
    }

    static String getAttribution() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "147ad774072b151265b3d3167bb91266");
        if (ret != null) {
            return (String) ret.result;
        }
        return CachedDataUtils.getString(CONFIG_NAME, ATTRIBUTION_KEY, "");
    }

    static void setHumeChannel(String humeChannel) {
        if (PatchProxy.proxy(new Object[]{humeChannel}, null, patchRedirect, true, "2600e6b881d0e37d15211319a6f78d8e") != null) {
            return;
        }
        if (!TextUtils.equals(humeChannel, AppLogCache.humeChannel)) {
            CachedDataUtils.putString(CONFIG_NAME, HUME_CHANNEL_KEY, humeChannel);
            AppLogCache.humeChannel = humeChannel;
        }
    }

    static String getHumeChannel() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "97251e41bff0f2f54abb61c8fe00356a");
        if (ret != null) {
            return (String) ret.result;
        }
        return CachedDataUtils.getString(CONFIG_NAME, HUME_CHANNEL_KEY, "");
    }

    /**
     * Follows the same compare-then-write rule as the other setters: the store is written first,
     * then the in-memory copy is updated.
     */
    static void setAttributionEx(String attributionEx) {
        if (PatchProxy.proxy(new Object[]{attributionEx}, null, patchRedirect, true, "541f32507801a65c148082ffdc951cac") != null) {
            return;
        }
        if (!TextUtils.equals(attributionEx, AppLogCache.attributionEx)) {
            CachedDataUtils.putString(CONFIG_NAME, ATTRIBUTION_EX_KEY, attributionEx);
            AppLogCache.attributionEx = attributionEx;
        }
    }

    static String getAttributionEx() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "5b47b116f911f95dfd3a1d779cc7714d");
        if (ret != null) {
            return (String) ret.result;
        }
        return CachedDataUtils.getString(CONFIG_NAME, ATTRIBUTION_EX_KEY, "");
    }

}
