/*
 * Starts the native SCP framework through a singleton. initialize checks a global switch first.
 * doInitialize then gathers the context and work directory, builds a JSON init config and hands it
 * to ScpJNIBridge. After the native call it loads the ScpOptionsHolder options, starts
 * ScpEventSender and marks itself initialized, so later calls return 0 at once. Global switches
 * read from GlobalConfig decide whether init runs, which identifier it sends and what the config
 * holds.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.exception.ErrorCode;
import com.alipay.alipaysecuritysdk.scp.bridge.ScpJNIBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScpInitializer {

    private static ScpInitializer instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ScpInitializer getInstance() {
        // Every method here first asks PatchProxy; a non-null result is returned in place of the
        // whole method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "309d772dfddd5b94cd079d25d5765335");
        if (proxyResult != null) {
            return (ScpInitializer) proxyResult.result;
        } else if (instance == null) {
            synchronized (ScpInitializer.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating another instance.
                if (instance == null) {
                    instance = new ScpInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Set only after a run of doInitialize that finishes without an exception; read and written
     * under the lock on doInitialize.
     */
    private boolean initialized = false;

    private ScpInitializer() {}

    /**
     * SCP初始化
     */
    public final int initialize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d95039057af72c13a810dd43f830969a");
        if (proxyResult != null) {
            return ((Integer) proxyResult.result).intValue();
        }
        String scpInitSwitch = GlobalConfig.getGlobalSwitch("edge_scp_framework_init");
        // A value of exactly "1" turns initialization off, and the method returns 0 without
        // touching native code; null or any other value goes on to doInitialize.
        if (scpInitSwitch != null && scpInitSwitch.equals("1")) {
            return 0;
        }
        return doInitialize();
    }

    /**
     * Synchronized, so concurrent callers run one at a time and the initialized check sees an
     * earlier caller's result. An ErrorCode is returned only when the context or the work
     * directory is missing. Every other path returns 0, including a non-zero native result and a
     * caught exception.
     */
    private synchronized int doInitialize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aab7d4213fde1c1d9ff3b7618ade68bc");
        if (proxyResult != null) {
            return ((Integer) proxyResult.result).intValue();
        }
        String scpId = "cd3bc28964e3217f";
        try {
            if (initialized) {
                return 0;
            }

            Context context = SdkComponents.getInstance().context;
            if (context == null) {
                return ErrorCode.build(405);
            }

            String workDir = EdgeStorage.getSecEdgeDir();
            if (StringUtils2.isEmpty(workDir)) {
                return ErrorCode.build(306);
            }

            JSONObject initConfig = new JSONObject();
            initConfig.put("env", 0);
            initConfig.put("workDirAbsPath", workDir);
            // config holds the JSON text from buildSwitchConfig, so the native side gets the
            // switches as a string nested inside the outer JSON.
            initConfig.put("config", StringUtils2.normalize(buildSwitchConfig()));

            String scpTimerSwitch = GlobalConfig.getGlobalSwitch("edge_scp_framework_timer");
            // type is added only when the timer switch is "1"; otherwise the key is absent from
            // the config.
            if ("1".equals(scpTimerSwitch)) {
                initConfig.put("type", 3);
            }
            String scpMultiWorkerSwitch = GlobalConfig.getGlobalSwitch("edge_scp_framework_multi_worker");
            if ("1".equals(scpMultiWorkerSwitch)) {
                scpId = "3d10337bc6938740";
            }

            // A non-zero result is only reported; the options load, framework start and
            // initialized flag below still run.
            int ret = ScpJNIBridge.scpInitialize(context, scpId, initConfig.toString(), null);
            if (ret != 0) {
                SecurityReporter.reportScpEvent("initialize", scpId, String.valueOf(ret));
            }

            initConfig.toString();

            ScpOptionsHolder.getInstance().options.load();
            ScpEventSender.startScpFramework();
            initialized = true;
        } catch (Exception e) {
            SecurityReporter.reportScpEvent("initialize", scpId, e.getMessage());
            SdkLogger.log("SEC_SDK-edge", "scp framework initialize exception: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Collects three global switches into one flat JSON object keyed by switch name, each value
     * passed through StringUtils2.normalize.
     */
    private static String buildSwitchConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "dfb9ad6116d4d35aedbe8b3645004fc4");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        String[] keys = new String[]{
                "edge_detect_use_dvm",
                "edge_device_color_native",
                "edge_device_color_degrade"
        };

        Map<String, String> configMap = new HashMap<String, String>();
        for (String key : keys) {
            configMap.put(key, StringUtils2.normalize(GlobalConfig.getGlobalSwitch(key)));
        }

        return JSON.toJSONString(configMap);
    }
}
