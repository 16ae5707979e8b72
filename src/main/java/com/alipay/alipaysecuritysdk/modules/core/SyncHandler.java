/*
 * Singleton sync listener that takes pushed sync events and forwards Android dynamic-detection
 * configs to DynamicDetector. handle stops when bit 0 of TDynamicSyncSwitch is set and accepts
 * only four EDGE scenes. It then reads terminal_dynamic_config from the event JSON and starts an
 * async detection when that config's os field is android. Errors raised while parsing or
 * dispatching are logged rather than thrown to the sync caller.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.service.SyncService;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SyncHandler implements SyncService.SyncListener {

    private static SyncHandler instance;

    public static SyncHandler getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "9a6cefb910391f86e70f3fe2fc04e9e1");
        if (proxyResult != null) {
            return (SyncHandler) proxyResult.result;
        } else {
            if (instance == null) {
                synchronized (SyncHandler.class) {
                    if (instance == null) {
                        instance = new SyncHandler();
                    }
                }
            }
            return instance;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private SyncHandler() {
    }

    /**
     * 接收同步事件。
     * @param scene 事件场景。
     * @param data 事件数据。
     */
    @Override
    public void handle(String scene, String data) {
        if (PatchProxy.proxy(new Object[]{scene, data}, this, changeQuickRedirect, false, "d76d657256bdc36852795e823f1f3df9") != null) {
            return;
        }
        data.length();
        String controlSwitch = GlobalConfig.getGlobalSwitch("TDynamicSyncSwitch");
        // Bit 0 of the switch, read as an int with 0 as the default, turns handling off: "3" gives
        // 3 & 1 = 1 and returns, while "2" gives 0 and continues.
        if ((StringUtils2.toIntOrDefault(controlSwitch, 0) & 1) == 1) {
            return;
        }

        try {
            if ("EDGE-SINGLE".equals(scene) || "EDGE-SINGLE-USER".equals(scene) || "EDGE-GLOBAL".equals(scene) || "EDGE-SYNC-DEGRADE-TO-CONFIG".equals(scene)) {

                // data is parsed as the event JSON, then the terminal_dynamic_config value is
                // parsed again as its own JSON string; a null or non-JSON value at either step
                // ends in the catch.
                JSONObject jSONObject = JSON.parseObject(data);
                if (jSONObject.containsKey("terminal_dynamic_config")) {
                    String dynamicConfig = jSONObject.getString("terminal_dynamic_config");
                    String os = JSON.parseObject(dynamicConfig).getString("os");
                    if ("android".equals(os)) {
                        // The whole config string is passed on rather than the parsed object;
                        // configs for any other os are ignored.
                        DynamicDetector.getInstance().detectAsync("", dynamicConfig, null);
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.logError("SEC_SDK-sync", e);
        }
    }
}
