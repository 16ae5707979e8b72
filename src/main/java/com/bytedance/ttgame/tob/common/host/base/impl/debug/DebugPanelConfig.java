/*
 * Reads the debug panel switch from cached settings under "debug_panel_config". Whenever the
 * parser returns null, load gives back a default instance with the panel off.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.debug;

import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DebugPanelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CONFIG_KEY = "debug_panel_config";

    /**
     * Stays false unless the parsed settings set it, so the panel is off by default.
     */
    @SerializedName("dp_enabled")
    public boolean dpEnabled;

    public static DebugPanelConfig load() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "27c5acfe37ec53fe0b7274232d86fd96");
        if (result != null) {
            return (DebugPanelConfig) result.result;
        }
        DebugPanelConfig debugPanelConfig = SettingsJsonParser.parse(DebugPanelConfig.class, CONFIG_KEY);
        // A missing or unparsable config becomes a fresh instance, so callers read dpEnabled
        // without a null check.
        if(debugPanelConfig == null) {
            debugPanelConfig = new DebugPanelConfig();
        }
        return debugPanelConfig;
    }
}
