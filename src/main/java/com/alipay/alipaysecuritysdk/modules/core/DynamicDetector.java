/*
 * Runs dynamic detection commands that arrive as JSON config. After a fixed wait, the config is
 * parsed into a DynamicModel and the native SCP layer is asked for detection data. That data is
 * uploaded as a signed device RPC, and any result data the server returns is fed back in as the
 * next config. All of this runs on TaskExecutor background threads, and the outcome goes to an
 * optional DynamicProcessListener. Per-command bits in a global switch can suppress a query, and a
 * second switch bit enables a delayed local configuration query.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.model.DynamicModel;
import com.alipay.alipaysecuritysdk.common.model.DynamicProcessListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态检测器
 */
public class DynamicDetector implements ApdidProvider {
    /**
     * Each method below first passes its arguments to PatchProxy.proxy with this redirect. When
     * that call returns a non-null result, the method returns that result, or simply returns,
     * without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully published instance from
     * another thread.
     */
    private static volatile DynamicDetector instance = null;

    private DynamicDetector() {
    }

    /**
     * 获取动态检测器实例
     *
     * @return 动态检测器实例
     */
    public static DynamicDetector getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "050bd04ac9b272a1fd0af5b43da6b3f1");
        if (proxyResult != null) {
            return (DynamicDetector) proxyResult.result;
        }
        if (instance == null) {
            synchronized (DynamicDetector.class) {
                // Second check inside the lock, so two racing threads still create only one
                // instance. They also register it and start ScpInitializer only once.
                if (instance == null) {
                    instance = new DynamicDetector();
                    // Creating the singleton also makes it the shared apdidProvider and starts SCP
                    // initialization, so the first getInstance call has these side effects.
                    SdkComponents.getInstance().apdidProvider = instance;
                    ScpInitializer.getInstance().initialize();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once. The context is read from SdkComponents when the task runs, not when this is
     * called, and processListener may be null.
     */
    public final void detectAsync(final String appName, final String config, final DynamicProcessListener processListener) {
        if (PatchProxy.proxy(new Object[]{appName, config, processListener}, this, changeQuickRedirect, false,
                "2bea0e2494ed0a06bb2fe7d29feee533") != null) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "fa98d45809a849fa4aa0fe9b5f433f0e") != null) {
                    return;
                }
                try {
                    // Waits 3000 ms as 60 sleeps of 50 ms. An interrupt throws out of the loop
                    // into the catch below, so processDynamic is then never reached.
                    int delayTime = 3000;
                    while (delayTime > 0) {
                        Thread.sleep(50L);
                        delayTime -= 50;
                    }
                    // processDynamic schedules yet another task with its own 3000 ms wait, so at
                    // least 6 seconds pass between detectAsync and the first native query.
                    processDynamic(SdkComponents.getInstance().context, appName, config, processListener);
                } catch (Throwable boxThrowable) {
                    SdkLogger.log("SEC_SDK-apdid", boxThrowable);
                }
            }
        });
    }

    @Override
    public final void detect(String appName, String config) {
        if (PatchProxy.proxy(new Object[]{appName, config}, this, changeQuickRedirect, false,
                "7e54c23e3cf32d5f50d9ae8f9a1d42b0") != null) {
            return;
        }
        // A null listener means the outcome is seen only through logs, reports and the server
        // upload.
        detectAsync(appName, config, null);
    }

    /**
     * Schedules one command step. When the server answers with result data, that JSON becomes the
     * config of a new step with a null listener. The chain stops on a blank config, a non-Android
     * os, a switched-off command, or no data or no response. Only the first step in a chain
     * reports to the caller's listener.
     */
    private void processDynamic(final Context context, final String appName, final String config, final DynamicProcessListener dynamicProcessListener) {
        if (PatchProxy.proxy(new Object[]{context, appName, config, dynamicProcessListener}, this, changeQuickRedirect,
                false, "ddd02c556626d04952cbb15bc67c6a7e") != null) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "678172c2aed0cf5ec5853463ee4bed03") != null) {
                    return;
                }
                try {
                    int delayTime = 3000;
                    while (delayTime > 0) {
                        Thread.sleep(50L);
                        delayTime -= 50;
                    }
                    // A blank config ends the chain here, before any parsing. The listener gets
                    // false with a fixed message.
                    if (TextUtil.isBlank(config)) {
                        if (dynamicProcessListener != null) {
                            dynamicProcessListener.onResult(false, "config is null process end");
                        }
                        return;
                    }
                    DynamicModel dynamicModel = JSON.parseObject(config, DynamicModel.class);
                    // The os check ignores case, so "Android" passes and "ios" stops the step. A
                    // config without os throws here, which lands in the catch and reports
                    // "exception happened".
                    if (!"android".equals(dynamicModel.getOs().toLowerCase())) {
                        if (dynamicProcessListener != null) {
                            dynamicProcessListener.onResult(false, "os is not current system");
                        }
                        return;
                    }
                    JSON.toJSONString(dynamicModel);
                    String dynamicData = null;
                    // The command number selects one bit of the switch: cmd 3 gives mask 8. By
                    // Java shift rules only the low 5 bits of cmd count, so cmd 33 also gives mask
                    // 2.
                    if (!isCmdSwitchedOff(1 << dynamicModel.getCmd())) {
                        dynamicData = queryDynamicData(dynamicModel);
                        if (dynamicData != null) {
                            String responseJson = sendRequest(context, appName, dynamicModel, dynamicData);
                            if (responseJson != null) {
                                // The reply is parsed again as a DynamicModel in a fresh task
                                // after another 3000 ms wait. Its listener is null, so chained
                                // steps never reach this step's listener.
                                processDynamic(context, appName, responseJson, null);
                            }
                        }
                    }
                    // The listener is also called when the command was switched off or returned
                    // nothing. dynamicData is then null and success is false.
                    if (dynamicProcessListener != null) {
                        dynamicProcessListener.onResult(dynamicData != null && !dynamicData.isEmpty(), dynamicData);
                    }
                } catch (Exception e) {
                    SdkLogger.log("SEC_SDK-dynamic", e);
                    if (dynamicProcessListener != null) {
                        dynamicProcessListener.onResult(false, "exception happened");
                    }
                }
            }
        });
    }

    /**
     * 全局开关中对应命令位已置位时不执行检测
     */
    private static boolean isCmdSwitchedOff(int cmdMask) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(cmdMask)}, null,
                changeQuickRedirect, true, "c4acc8c9f0d85b8eb2fa485096e73931");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        // The switch is read on every call, so a change to the global config takes effect on the
        // next command. It falls back to 0, which means nothing is switched off.
        int switchValue = TextUtil.parseInt(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitch"), 0);
        // The command is off only when every bit of the mask is set in the switch. For example, a
        // switch of 10 (binary 1010) turns off cmd 1 (mask 2) and cmd 3 (mask 8), but not cmd 2
        // (mask 4).
        return switchValue != 0 && (switchValue & cmdMask) == cmdMask;
    }

    /**
     * Uploads detection data for one command and returns the server's result data as JSON, or
     * null. processDynamic uses that value as the next config, and detectDynamic hands it to its
     * caller.
     */
    private static String sendRequest(Context context, String appName, DynamicModel dynamicModel, String dynamicData) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appName, dynamicModel, dynamicData}, null,
                changeQuickRedirect, true, "828137394c5c503099b4738a2bebdd19");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Blank data is not sent, and the interval wait is skipped as well.
        if (TextUtil.isBlank(dynamicData)) {
            return null;
        }
        dynamicModel.getSwitch();
        // Waits the model's interval in 50 ms steps, rounded up: 120 gives three sleeps, or 150
        // ms. Zero or a negative interval means no wait.
        int interval = dynamicModel.getInterval();
        while (interval > 0) {
            Thread.sleep(50L);
            interval -= 50;
        }
        // The model keeps the full data. Only the request copy below is cut to the first 1000
        // characters.
        dynamicModel.dynamicData = dynamicData;
        if (dynamicData.length() > 1000) {
            dynamicData = dynamicData.substring(0, 1000);
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("appName", appName);
        hashMap.put("dynamicTrace", dynamicModel.dynamicTrace);
        hashMap.put("dynamicNum", dynamicModel.dynamicNum);
        hashMap.put("dynamicData", dynamicData);
        DeviceRpcRequest deviceRpcRequest = new DeviceRpcRequest();
        deviceRpcRequest.setOs("android");
        // The token is looked up by appName, which is the empty string when the call comes through
        // detectDynamic.
        deviceRpcRequest.setToken(SdkComponents.getInstance().deviceInfoProvider.getLocalToken(hashMap.get("appName")));
        Map<String, String> bizMap = new HashMap<>(2);
        bizMap.put("dynamicTrace", hashMap.get("dynamicTrace"));
        bizMap.put("dynamicNum", hashMap.get("dynamicNum"));
        deviceRpcRequest.setBizMap(bizMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("dynamicData", hashMap.get("dynamicData"));
        deviceRpcRequest.setDataMap(dataMap);
        DeviceDataUploader.signRequest(deviceRpcRequest);
        DeviceRpcResponse response = DeviceDataUploader.sendDeviceData(context, deviceRpcRequest);
        // The color label is updated for any non-null response, even one without result data. Only
        // non-null result data is returned for chaining.
        if (response != null) {
            SdkComponents.getInstance().colorLabelStore.updateColorLabel("dynamic", response.getResultDataToJson());
        }
        if (response != null && response.getResultData() != null) {
            return response.getResultDataToJson();
        }
        return null;
    }

    /**
     * Returns null when dynamic checking is off or the model serializes to blank. Otherwise it
     * returns a map holding "dynamicData" from ret and "dynamicConfig" from ext, each only when
     * present. The map is empty when the SCP call fails or returns nothing.
     */
    static Map<String, String> queryConfigMap(DynamicModel dynamicModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dynamicModel}, null, changeQuickRedirect, true,
                "bbd47537a9244e6bcc74a35ea4410984");
        if (proxyResult != null) {
            return (Map) proxyResult.result;
        }
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        }
        String modelJson = JSON.toJSONString(dynamicModel);
        if (TextUtil.isBlank(modelJson)) {
            return null;
        }
        Map<String, String> hashMap = new HashMap<>();
        try {
            double startTime = System.currentTimeMillis();
            // -1 stays when there is no response, or when a zero code comes with blank content.
            int errorCode = -1;
            ScpResponse scpResponse = ScpEventSender.sendScpEvent("3ffc6479504fce3c", modelJson, -1);
            double endTime = System.currentTimeMillis();
            if (scpResponse != null) {
                if (scpResponse.code != 0) {
                    errorCode = scpResponse.code;
                } else if (!TextUtil.isBlank(scpResponse.content)) {
                    JSONObject resultJson = (JSONObject) JSON.parse(scpResponse.content);
                    if (resultJson != null) {
                        String ret = resultJson.getString("ret");
                        if (ret != null) {
                            hashMap.put("dynamicData", ret);
                        }
                        String ext = resultJson.getString("ext");
                        if (ext != null) {
                            hashMap.put("dynamicConfig", ext);
                        }
                        int err = resultJson.getIntValue("err");
                        // err is reported when both ret and ext are non-blank, or when err itself
                        // is non-zero. Otherwise -2 is used: ret "x", blank ext and err 0 give -2,
                        // while err 5 gives 5.
                        errorCode = (!TextUtil.isBlank(ret) && !TextUtil.isBlank(ext)) || err != 0 ? err : -2;
                    }
                }
            }
            String cmd = TextUtil.safeValue(dynamicModel.dynamicCmd);
            String trace = TextUtil.safeValue(dynamicModel.dynamicTrace);
            // Cost is the elapsed milliseconds of the SCP call as a double string, such as "12.0".
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(errorCode);
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("cost", cost);
            reportMap.put("error", error);
            // Tagged "Local" so these reports are told apart from the "Online" ones of
            // queryDynamicData.
            SecurityReporter.reportDynamicDetect("Local", cmd, trace, reportMap);
        } catch (Exception e) {
            SdkLogger.log("SEC_SDK-dynamic", e);
            SecurityReporter.reportSecurityEdge(SecurityEvent.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }
        // After an exception the map still holds any entries added before it was thrown.
        return hashMap;
    }

    /**
     * Queries the detection data for one command through the native SCP layer and reports its cost
     * and error code. It returns ret, or null.
     */
    private static String queryDynamicData(DynamicModel dynamicModel) {
        String ret = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dynamicModel}, null, changeQuickRedirect, true,
                "9f6e7c109acc404e0c0e79b7b4f9ac99");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        }
        String modelJson = JSON.toJSONString(dynamicModel);
        if (TextUtil.isBlank(modelJson)) {
            return null;
        }
        try {
            double startTime = System.currentTimeMillis();
            int errorCode = -1;
            ScpResponse scpResponse = ScpEventSender.sendScpEvent("dc126087feb91952", modelJson, -1);
            double endTime = System.currentTimeMillis();
            if (scpResponse != null) {
                if (scpResponse.code != 0) {
                    errorCode = scpResponse.code;
                } else if (!TextUtil.isBlank(scpResponse.content)) {
                    JSONObject resultJson = (JSONObject) JSON.parse(scpResponse.content);
                    if (resultJson != null) {
                        ret = resultJson.getString("ret");
                        errorCode = resultJson.getIntValue("err");
                        // A blank ret with err 0 is reported as -2. ret is still returned, and
                        // sendRequest then refuses to upload it because it is blank.
                        if (TextUtil.isBlank(ret) && errorCode == 0) {
                            errorCode = -2;
                        }
                    }
                }
            }
            String cmd = TextUtil.safeValue(dynamicModel.dynamicCmd);
            String trace = TextUtil.safeValue(dynamicModel.dynamicTrace);
            String cost = String.valueOf(endTime - startTime);
            String error = String.valueOf(errorCode);
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("cost", cost);
            reportMap.put("error", error);
            SecurityReporter.reportDynamicDetect("Online", cmd, trace, reportMap);
        } catch (Exception e) {
            SdkLogger.log("SEC_SDK-dynamic", e);
            SecurityReporter.reportSecurityEdge(SecurityEvent.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }
        // ret is null when there was no response, the code was non-zero, the JSON had no ret, or
        // an exception came before it was set.
        return ret;
    }

    @Override
    public final void scheduleCheck() {
        boolean enabled;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "59807160e45df6500c6384a8babeabcc")
                != null) {
            return;
        }
        // Only bit 2 (value 4) of this switch matters: 6 enables the check and 3 does not.
        int switchValue = TextUtil.parseInt(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitchV3"), 0);
        if (switchValue != 0 && (switchValue & 4) == 4) {
            enabled = true;
        } else {
            enabled = false;
        }
        if (enabled) {
            // 20000 ms, slept as 400 steps of 50 ms on the background thread.
            final int checkDelayTime = 20000;
            TaskExecutor.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            "7e04abfdd0dedf89c829ad1b177a13e9") != null) {
                        return;
                    }
                    try {
                        int delayTime = checkDelayTime;
                        while (delayTime > 0) {
                            Thread.sleep(50L);
                            delayTime -= 50;
                        }
                        // A fresh model with command "2". queryConfigMap still returns null unless
                        // isDynamicCheck is true for it.
                        DynamicModel dynamicModel = new DynamicModel();
                        dynamicModel.dynamicCmd = "2";
                        // The returned map is discarded. What remains of this call is the SCP
                        // event and the "Local" report.
                        queryConfigMap(dynamicModel);
                    } catch (Exception e) {
                        SdkLogger.log("SEC_SDK-dynamic", e);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, including the interval wait and the network upload, and returns
     * the server's result data JSON or null.
     */
    @Override
    public final String detectDynamic(Context context, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, dynamicData, dynamicTrace, dynamicNum,
                dynamicCmd}, this, changeQuickRedirect, false, "9e2b6527bf5ece04f89dc32b6ac9e7d4");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return runDynamicTask(context, "", dynamicData, dynamicTrace, dynamicNum, dynamicCmd);
    }

    private static String runDynamicTask(Context context, String appName, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appName, dynamicData, dynamicTrace,
                dynamicNum, dynamicCmd}, null, changeQuickRedirect, true, "4a5dcd07c123615b250a041bc36132d1");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        try {
            DynamicModel dynamicModel = new DynamicModel();
            // String.valueOf turns a null argument into the text "null", while dynamicTrace is
            // stored as it is.
            dynamicModel.dynamicCmd = String.valueOf(dynamicCmd);
            dynamicModel.dynamicNum = String.valueOf(dynamicNum);
            dynamicModel.dynamicTrace = dynamicTrace;
            return sendRequest(context, appName, dynamicModel, dynamicData);
        } catch (Exception e) {
            // Failures are printed and turned into null, so the caller cannot tell an error from
            // an empty result.
            e.printStackTrace();
            return null;
        }
    }
}
