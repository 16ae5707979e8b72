/*
 * Loads monitor settings for vlog logging, crash capture and APK channel patch fetching. load()
 * first reads the monitor_settings object nested under data.settings in the settings JSON held by
 * CommonCoreData and maps it with Gson. If that yields nothing, it asks SettingsJsonParser for the
 * same key, and if that is also null it builds an instance from the field defaults. Both load()
 * and parseFromCache() first consult the patch redirect and return its result when one is
 * produced.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.apm.settings;

import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser;
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class MonitorSettings {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Key used both inside the cached settings JSON and by SettingsJsonParser, so the two sources
     * are read under one name.
     */
    public static final String SETTINGS_KEY = "monitor_settings";
    @SerializedName("vlog_settings")
    public VlogSettings vlogSettings = new VlogSettings();

    /**
     * These package prefixes and native library names apply only when the monitor_settings JSON
     * has no apm_settings key; when it has one, Gson builds ApmSettings through its no-argument
     * constructor, leaving either array null if its key is missing.
     */
    @SerializedName("apm_settings")
    public ApmSettings apmSettings = new ApmSettings(new String[] {
            "com.bytedance", "com.ss", "com.ttgame",
            "com.ttnet", "jaldalix", "com.ixigua",
            "com.monitor.cloudmessage",
            "com.pandora"
    }, new String[]{
            "libEncryptorP", "libsscronet",
            "libEncryptor", "libbyte_rec", "libttvesdk",
            "libtffmpeg", "libgp", "libx264",
            "libttcrypto", "libfdk-aac", "libCtaApiLib",
            "libttboringssl", "libkeva", "libyuv",
            "libcjtfccsm", "libalog", "libapminsightb",
            "libapminsighta", "libttmverify", "libgl_capture",
            "libaudiocapture", "libvehook"
            });

    @SerializedName("apk_channel_settings")
    public ApkChannelSettings apkChannelSettings = new ApkChannelSettings(0);

    /**
     * Each source that yields null falls through to the next, ending at a default instance, so the
     * result is non-null unless a patch returns null.
     */
    public static MonitorSettings load() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "737609250fbfd407dfc1566e7b8beb7f");
        if (ret != null) {
            return (MonitorSettings) ret.result;
        }
        MonitorSettings settings = parseFromCache();
        if (settings == null) {
            settings = SettingsJsonParser
                    .parse(MonitorSettings.class, SETTINGS_KEY);
        }
        return settings == null ? new MonitorSettings() : settings;
    }

    private static MonitorSettings parseFromCache() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, patchRedirect, true,
                "16b073dfaab6155bc086862f658ef68a");
        if (ret != null) {
            return (MonitorSettings) ret.result;
        }
        // An empty or missing cached JSON skips parsing and lets load() fall back to
        // SettingsJsonParser.
        if (!StringUtil.isNotNullOrEmpty(CommonCoreData.getInstance().getSettingsJson())) {
            return null;
        }
        // Malformed JSON or a Gson mapping failure is swallowed and reported as null, which also
        // sends load() to the fallback; a missing data, settings or monitor_settings level
        // likewise ends as null through the opt calls.
        try {
            JSONObject json = new JSONObject(CommonCoreData.getInstance().getSettingsJson());
            JSONObject dataObj = json.optJSONObject("data");
            JSONObject settingsObj = dataObj != null ? dataObj.optJSONObject("settings") : null;
            JSONObject monitorSetting = settingsObj != null ? settingsObj.optJSONObject(SETTINGS_KEY) : null;

            if (monitorSetting != null) {
                return new Gson().fromJson(monitorSetting.toString(), MonitorSettings.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static class VlogSettings {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Shared divisor for getSubProcessMaxSize; being static, Gson neither reads nor writes it
         * from the settings JSON.
         */
        public static float sizeScale = 100f;

        @SerializedName("vlog_debug_md5")
        public String debugMd5 = "";

        @SerializedName("vlog_log_exp_days")
        public int logExpDays = 14;

        /**
         * Byte sizes: the directory cap defaults to 20 * 1024 * 1024 = 20971520 bytes and each
         * file to 2 * 1024 * 1024 = 2097152 bytes.
         */
        @SerializedName("vlog_max_dir_size")
        public int maxDirSize = 20 * 1024 * 1024;

        @SerializedName("vlog_per_size")
        public int perFileSize = 2 * 1024 * 1024;

        @SerializedName("vlog_level")
        public int level = 2;

        @SerializedName("vlog_sub_process_max_size")
        public int subProcessMaxSize = 10;

        /**
         * Scales the raw JSON value down by sizeScale, so the default 10 gives 10 / 100f = 0.1.
         */
        public float getSubProcessMaxSize() {
            return subProcessMaxSize / sizeScale;
        }
    }

    public static class ApmSettings {

        public ApmSettings() {
        }

        public ApmSettings(String[] crashPackageName, String[] crashSoList) {
            this.crashPackageNames = crashPackageName;
            this.crashSoList = crashSoList;
            this.traceDump = false;
        }

        @SerializedName("crash_package_name")
        public String[] crashPackageNames;

        @SerializedName("crash_so_list")
        public String[] crashSoList;

        @SerializedName("trace_dump")
        public boolean traceDump = false;
    }

    public static class ApkChannelSettings {
        public ApkChannelSettings() {
        }

        public ApkChannelSettings(int patchFetchLevel) {
            this.patchFetchLevel = patchFetchLevel;
        }

        @SerializedName("apk_patch_fetch_level")
        public int patchFetchLevel = 0;
    }
}
