/*
 * Keeps a thread-safe registry of ReportConfig objects keyed by tag and answers per-tag report
 * settings through static getters. Each getter first offers its call to PatchProxy, and a non-null
 * result is returned as-is. Otherwise it uses the config registered for a non-empty tag, falling
 * back to the built-in DefaultReportConfig. The static initializer pre-registers that default
 * under "default".
 */
package com.bytedance.framwork.core.report.policy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigManager {


    /**
     * Handle passed to every PatchProxy.proxy call; each method supplies its own fixed id string
     * alongside its arguments.
     */
    public static ChangeQuickRedirect patchRedirect;


    /**
     * Fallback for empty and unregistered tags; it stays the original default even if another
     * config is later registered under "default".
     */
    private static ReportConfig defaultConfig = new DefaultReportConfig();
    private static ConcurrentHashMap<String, ReportConfig> configMap = new ConcurrentHashMap<>();

    static {
        configMap.put("default", defaultConfig);
    }


    /**
     * 注册配置
     */
    public static void registerConfig(String tag, ReportConfig config) {
        if(PatchProxy.proxy(new Object[]{tag,config},null,patchRedirect,true,"57e6a48f3e9268a8dc9703b86571d73b") != null){
            return;
        }
        // A null config is ignored, so the tag keeps its earlier config; a non-null one replaces
        // any existing entry for the same tag. A null tag makes ConcurrentHashMap.put throw
        // NullPointerException.
        if (config == null) return;
        configMap.put(tag, config);
    }



    public static int getReportInterval(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"cef33fc85d1185942e0cf8e74ac1be4f");
        if(result != null){
            return  (Integer) result.result;
        }
        // The isEmpty check also keeps a null tag away from ConcurrentHashMap.get, which rejects
        // null keys; for example, tag "" and an unknown tag both return 120 from the default.
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).reportInterval();
        }
        return defaultConfig.reportInterval();
    }


    public static int getReportCount(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"a2c49087f65f7a2b3e56c98b3679e06d");
        if(result != null){
            return  (Integer) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).reportCount();
        }
        return defaultConfig.reportCount();
    }

    /**
     * 获取上报url
     */
    public static List<String> getReportUrls(String tag,String eventKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag,eventKey},null,patchRedirect,true,"bdf20f297db49d863fbaec60b52bae28");
        if(result != null){
            return (List<String>) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).reportUrl(eventKey);
        }
        // For unregistered tags this yields null, since the default config has no URLs; eventKey
        // is passed through as the log type.
        return defaultConfig.reportUrl(eventKey);
    }


    public static JSONObject getReportHeaderInfo(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"91970989462dbc66e51681803062b3f0");
        if(result != null){
            return (JSONObject) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).reportJsonHeaderInfo();
        }
        return defaultConfig.reportJsonHeaderInfo();
    }

    public static int getFailRepeatCount(String tag){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"a48b218056cd678684b5352ec5054aa7");
        if(result != null){
            return (Integer) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).reportFailRepeatCount();
        }
        return defaultConfig.reportFailRepeatCount();

    }

    public static int getFailRepeatBaseTime(String tag){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"d17c38e7f8144d202a5763f1b2e7b374");
        if(result != null){
            return (Integer) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            // Only this getter scales its value: the default 15 becomes 15000, while
            // getReportInterval returns 120 unscaled.
            return configMap.get(tag).reportFailRepeatBaseTime()*1000;
        }
        return defaultConfig.reportFailRepeatBaseTime()*1000;


    }

    public static boolean isRemoveSwitch(String tag){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag},null,patchRedirect,true,"958849c73377a1be4403de2ff6fa92ab");
        if(result != null){
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(tag) && configMap.get(tag) != null) {
            return configMap.get(tag).getRemoveSwitch();
        }
        return defaultConfig.getRemoveSwitch();

    }


}
