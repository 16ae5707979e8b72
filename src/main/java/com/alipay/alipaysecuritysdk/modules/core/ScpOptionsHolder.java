/*
 * Holds SCP service options parsed from the global switch scp_framework_options_switch in a lazily
 * created singleton. ScpInitializer calls options.load() during startup. load fills mainEnabled,
 * trackRate and syncConfig from that JSON once, and later calls reuse those fields. Readers use
 * the public fields directly, so they see false, 0.0 and null until a load succeeds.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScpOptionsHolder {

    private volatile static ScpOptionsHolder instance;

    /**
     * The whole method is synchronized, so every call takes the class lock and the instance is
     * created once.
     */
    public static synchronized ScpOptionsHolder getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4d851105522fb51749e962514154472f");
        if (proxyResult != null) {
            return (ScpOptionsHolder) proxyResult.result;
        } else {
            if (instance == null) {
                instance = new ScpOptionsHolder();
            }
            return instance;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public Options options = new Options();

    private ScpOptionsHolder() {

    }

    /**
     * SCP服务选项
     */
    public final class Options {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set only after a full, successful parse; once it is true, load skips parsing.
         */
        private AtomicBoolean parsed = new AtomicBoolean(false);

        /**
         * 主框架开关
         */
        public boolean mainEnabled = false;

        /**
         * 埋点采样率
         */
        public double trackRate = 0.0;

        /**
         * 同步配置
         */
        public Map<String, Map<String, Integer>> syncConfig;

        /**
         * Returns true when the options parse now or were parsed before. Returns false when the
         * switch is empty, unparsable or throws. The empty check runs before the parsed check, so
         * if the switch later becomes empty, load returns false even after an earlier success,
         * while the fields keep their old values.
         */
        public final synchronized boolean load() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e78a3efc8671d4be539e8b9da9ff7608");
            if (proxyResult != null) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            String settings = GlobalConfig.getGlobalSwitch("scp_framework_options_switch");
            if (StringUtils2.isEmpty(settings)) {
                SdkLogger.log("SEC_SDK-scp", "failed, not found: options config");
                return false;
            }
            if (this.parsed.get()) {
                return true;
            }
            try {
                // For example {"main":1,"track_rate":0.5,"sync":{"s1":{"k":2}}} gives mainEnabled
                // true, trackRate 0.5 and syncConfig {s1={k=2}}.
                JSONObject options = JSON.parseObject(settings);
                if (options == null) {
                    SdkLogger.log("SEC_SDK-scp", "failed, parse options config error");
                    return false;
                }
                // Missing keys read as 0 through fastjson's getIntValue and getDoubleValue, so
                // options without main leave the main switch off.
                this.mainEnabled = options.getIntValue("main") != 0;
                this.trackRate = options.getDoubleValue("track_rate");
                JSONObject sync = options.getJSONObject("sync");
                // Without a sync object, syncConfig keeps its previous value, which is null on the
                // first load; services whose entry reads as null are skipped.
                if (sync != null) {
                    this.syncConfig = new HashMap<String, Map<String, Integer>>();
                    for (String serviceId : sync.keySet()) {
                        JSONObject serviceData = sync.getJSONObject(serviceId);
                        if (serviceData != null) {
                            Map<String, Integer> dataMap = new HashMap<String, Integer>();
                            for (String syncKey : serviceData.keySet()) {
                                dataMap.put(syncKey, serviceData.getIntValue(syncKey));
                            }
                            this.syncConfig.put(serviceId, dataMap);
                        }
                    }
                }
                this.parsed.set(true);

                JSON.toJSONString(syncConfig);
                return true;
            } catch (Exception ex) {
                SdkLogger.log("SEC_SDK-scp", "failed, parse options config exception: ", ex);
                return false;
            }
        }
    }
}
