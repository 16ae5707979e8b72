/*
 * Holds launch crash limits, launch strategies, crash portraits and runtime switches. load tries
 * the early fetched settings first, then the parsed cached settings under "performance_config",
 * then a default instance. The first non-null source wins, and the later sources are not read.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.performance;

import com.bytedance.ttgame.tob.common.host.base.impl.core.EarlySettingsFetcher;
import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PerformanceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PERFORMANCE_CONFIG_KEY = "performance_config";

    @SerializedName("launch_crash_limit")
    public int launchCrashLimit;

    @SerializedName("launch_crash_timeout")
    public long launchCrashTimeout;

    @SerializedName("launch_strategy")
    public List<LaunchStrategy> launchStrategy;

    @SerializedName("portraits")
    public List<CrashRecord> portraits;

    /**
     * The two switches default to false in an instance built with new.
     */
    @SerializedName("shrink_vm_switch")
    public boolean shrinkVmSwitch = false;

    @SerializedName("godzilla_switch")
    public boolean godzillaSwitch = false;

    /**
     * Defaults to 512 in an instance built with new.
     */
    @SerializedName("thread_size")
    public int threadSize = 512;

    public static PerformanceConfig load () {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "5bb26ed1fdfc053d0983567cb3170840");
        if (result != null) {
            return (PerformanceConfig) result.result;
        }
        // Early fetched settings take priority, so a cached copy is only parsed when
        // EarlySettingsFetcher has nothing.
        PerformanceConfig config = EarlySettingsFetcher.getPerformanceConfig();
        if (config == null) {
            config = SettingsJsonParser.parse(PerformanceConfig.class, PERFORMANCE_CONFIG_KEY);
        }
        // The default instance has null lists and zero crash limit and timeout, so callers must
        // allow for null launchStrategy and portraits.
        if (config == null) {
            config = new PerformanceConfig();
        }
        return config;
    }
}
