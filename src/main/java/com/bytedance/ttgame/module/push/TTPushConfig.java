/*
 * Plain data holder for push settings that Gson fills from JSON, each field bound to its
 * snake_case key by SerializedName. Fields are public and mutable, and toString renders them for
 * logging.
 */
package com.bytedance.ttgame.module.push;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TTPushConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a key is absent from the JSON, Gson leaves the field untouched, so this boolean stays
     * false, the int stays 0 and the strings stay null.
     */
    @SerializedName("enable")
    public boolean enable;

    @SerializedName("push_channel_id")
    public String pushChannelId;

    @SerializedName("push_channel_name")
    public String pushChannelName;

    @SerializedName("push_app_name")
    public String pushAppName;

    @SerializedName("push_black_list")
    public String pushBlackList;

    @SerializedName("app_domestic_host")
    public String appDomesticHost;

    @SerializedName("app_oversea_host")
    public String appOverseaHost;

    @SerializedName("red_badge_show")
    public boolean redBadgeShow;

    /**
     * Read as a plain int; a missing key leaves it at 0.
     */
    @SerializedName("red_max_show_times")
    public int redMaxShowTimes;

    @SerializedName("red_show_strategy")
    public String redShowStrategy;

    /**
     * Gson builds the object through the implicit no-argument constructor, so this true default
     * survives when the JSON omits the key, while an explicit false still overrides it.
     */
    @SerializedName("auto_request_permission")
    public boolean autoRequestPermission = true;

    /**
     * Defaults to true in the same way as autoRequestPermission.
     */
    @SerializedName("enable_foreground_push")
    public boolean enableForegroundPush = true;

    /**
     * A non-null PatchProxy result replaces the built string. Otherwise fields are concatenated
     * with string values wrapped in single quotes, and a null string prints as null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ce1f07207946e54c0ad46982cf6d1233");
        if (result != null) {
            return (String) result.result;
        }
        return "TTPushConfig{" +
                "enable=" + enable +
                ", pushChannelId='" + pushChannelId + '\'' +
                ", pushChannelName='" + pushChannelName + '\'' +
                ", pushAppName='" + pushAppName + '\'' +
                ", pushBlackList='" + pushBlackList + '\'' +
                ", appOverseaHost='" + appOverseaHost + '\'' +
                ", redBadgeShow=" + redBadgeShow +
                ", redMaxShowTimes=" + redMaxShowTimes +
                ", redShowStrategy='" + redShowStrategy + '\'' +
                ", autoRequestPermission='" + autoRequestPermission + '\'' +
                ", enableForegroundPush='" + enableForegroundPush + '\'' +
                '}';
    }
}
