/*
 * Holds the update-dialog texts and plugin-update switches read from the settings entry named by
 * CONFIG_KEY, with every field carrying a built-in default. load() is the entry point: it lets a
 * PatchProxy redirect supply the whole object, otherwise asks SettingsJsonParser to build one from
 * that key, and falls back to a fresh default instance when parsing yields null, so the unpatched
 * path never returns null. toString() dumps every field as label:value lines for logging.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.settings;

import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZeusPluginConfig{
    /**
     * Hook passed to every PatchProxy.proxy call in this class; a non-null result from that call
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Settings key handed to SettingsJsonParser in load().
     */
    public static final String CONFIG_KEY = "zeus_plugin_config";
    @SerializedName("dialog_title")
    public String dialogTitle = "抖音游戏平台服务更新";
    @SerializedName("dialog_content_updating")
    public String dialogContentUpdating = "正在为您更新，请耐心等待";
    @SerializedName("dialog_content_failed")
    public String dialogContentFailed = "网络异常，更新失败";
    @SerializedName("dialog_content_need_restart")
    public String dialogContentNeedRestart = "当前游戏服务版本较低，请重新启动游戏更新平台服务版本";

    @SerializedName("force_update_mode")
    public int forceUpdateMode = 1;
    @SerializedName("allow_fallback")
    public boolean allowFallback = true;
    @SerializedName("check_dependency")
    public boolean checkDependency = true;
    @SerializedName("check_host_type")
    public boolean checkHostType = true;

    @SerializedName("tech_report_mode")
    public int techReportMode = 1;
    @SerializedName("tech_report_whitelist")
    public String techReportWhitelist = "prepare_zeus|prepare_zeus_result";
    @SerializedName("request_timeout_millis")
    public int requestTimeoutMillis = 6 * 1000;


    public static ZeusPluginConfig load() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "3e5f62ecdf9707895bbe3f20a68d676f");
        if (result != null) {
            return (ZeusPluginConfig) result.result;
        }
        // A null result here falls through to a default-constructed instance, so every field then
        // keeps its initializer value.
        ZeusPluginConfig config = SettingsJsonParser.parse(ZeusPluginConfig.class,
                CONFIG_KEY);
        if (config == null) {
            config = new ZeusPluginConfig();
        }
        return config;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "57adc8fd09e33f917ca72e8e00020e91");
        if (result != null) {
            return (String) result.result;
        }
        // Labels do not all match the JSON names: allow_fallback prints as
        // allowFallbackOnForceMode and check_dependency as checkDependencyOnForceMode, so search
        // logs by these labels.
        return "title:"+dialogTitle+"\n"
                +"updating:"+dialogContentUpdating+"\n"
                +"restart:"+dialogContentNeedRestart+"\n"
                +"failed:"+dialogContentFailed+"\n"
                +"forceUpdateMode:"+forceUpdateMode+"\n"
                +"allowFallbackOnForceMode:"+allowFallback+"\n"
                +"checkDependencyOnForceMode:"+checkDependency+"\n"
                +"checkHostType:"+checkHostType+"\n"
                +"techReportMode:"+techReportMode+"\n"
                +"techReportWhiteList:"+techReportWhitelist+"\n"
                +"requestTimeoutMillis:"+requestTimeoutMillis;
    }
}
