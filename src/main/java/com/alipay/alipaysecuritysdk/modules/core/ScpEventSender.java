/*
 * Sends events to the native SCP layer and turns its raw bytes into an ScpResponse with a status
 * code, optional text content and optional extra bytes. updateDevice and syncDevice each send
 * device data under a fixed event and reduce the JSON reply to one int status. startScpFramework
 * sends every event listed under "start" in the SCP options and reports the per-event results
 * through a sampled report. Every path uses sendScpEvent, so its byte layout is the contract the
 * other methods depend on.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.scp.bridge.ScpJNIBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ScpEventSender {
    /**
     * Returned when the native call gives no usable result or the JSON has no ret. Other methods
     * in the SDK compare against these values.
     */
    public static int ERROR_NO_RESULT = -1;
    public static int ERROR_EXCEPTION = -2;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int updateDevice(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true,
                "c891e8d0b50e83a7bb8729a808dce3e2");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        try {
            // Flag -1 is passed, as in the detector queries. startScpFramework instead takes its
            // flag from config.
            ScpResponse scpResponse = sendScpEvent("2be0eda17cce5eda", data, -1);
            if (scpResponse == null) {
                return ERROR_NO_RESULT;
            }
            if (scpResponse.code != 0) {
                SecurityReporter.reportScpEvent("sendEvent", "2be0eda17cce5eda", String.valueOf(scpResponse.code));
                SdkLogger.log("SEC_SDK-scp", "device update error: " + String.valueOf(scpResponse.code));
                // A non-zero native code is reported and returned as it is, so callers see SCP
                // codes and JSON errors through the same int.
                return scpResponse.code;
            }
            JSONObject jsonObject = new JSONObject(scpResponse.content);
            if (!jsonObject.has("ret")) {
                SdkLogger.log("SEC_SDK-scp", "device update error, found no result in properties");
                return ERROR_NO_RESULT;
            }
            int ret = jsonObject.getInt("ret");
            // ret 0 is returned as 0. Any other ret returns err instead: ret 1 with err 7 gives 7.
            // A missing err throws and ends as ERROR_EXCEPTION.
            return ret != 0 ? jsonObject.getInt("err") : ret;
        } catch (Exception e) {
            SecurityReporter.reportScpEvent("sendEvent", "2be0eda17cce5eda", "device update exception: " + e.getMessage());
            SdkLogger.log("SEC_SDK-scp", "device update exception", e);
            return ERROR_EXCEPTION;
        }
    }

    public static int syncDevice(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true,
                "b0219f2a9d6109914d1590ab1453fa27");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        try {
            // Same flow as updateDevice under a different event, including its log text.
            ScpResponse scpResponse = sendScpEvent("b6afb4e6eabe87db", data, -1);
            if (scpResponse == null) {
                return ERROR_NO_RESULT;
            }
            if (scpResponse.code != 0) {
                SecurityReporter.reportScpEvent("sendEvent", "b6afb4e6eabe87db", String.valueOf(scpResponse.code));
                SdkLogger.log("SEC_SDK-scp", "device update error: " + String.valueOf(scpResponse.code));
                return scpResponse.code;
            }
            JSONObject jsonObject = new JSONObject(scpResponse.content);
            if (!jsonObject.has("ret")) {
                SdkLogger.log("SEC_SDK-scp", "device update error, found no result in properties");
                return ERROR_NO_RESULT;
            }
            int ret = jsonObject.getInt("ret");
            return ret != 0 ? jsonObject.getInt("err") : ret;
        } catch (Exception e) {
            SecurityReporter.reportScpEvent("sendEvent", "b6afb4e6eabe87db", "device update exception: " + e.getMessage());
            SdkLogger.log("SEC_SDK-scp", "device update exception", e);
            return ERROR_EXCEPTION;
        }
    }

    public static void startScpFramework() {
        Map<String, Integer> map = null;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "8bfa89dfcd7b7abac9f8c03639fe48e7") != null) {
            return;
        }
        ScpOptionsHolder.Options scpOptions = ScpOptionsHolder.getInstance().options;
        // Nothing is sent unless the main switch is on and syncConfig has a "start" entry. Each
        // key is an event and each value is its flag.
        if (!scpOptions.mainEnabled) {
            return;
        }
        if (scpOptions.syncConfig != null) {
            map = scpOptions.syncConfig.get("start");
        }
        if (map == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // Start events carry empty data. The result for each key is one of: ERROR_NO_RESULT, a
            // native code, the JSON result, or an exception message.
            ScpResponse scpResponse = sendScpEvent(entry.getKey(), "", entry.getValue().intValue());
            if (scpResponse == null) {
                SdkLogger.log("SEC_SDK-scp", "scp framework start " + entry.getKey() + " error: invalid result");
                hashMap.put(entry.getKey(), String.valueOf(ERROR_NO_RESULT));
            } else if (scpResponse.code != 0) {
                SdkLogger.log("SEC_SDK-scp", "scp framework start " + entry.getKey() + " error: " + scpResponse.code);
                hashMap.put(entry.getKey(), String.valueOf(scpResponse.code));
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(scpResponse.content);
                    String key = entry.getKey();
                    jsonObject.getInt("result");
                    // A reply without an int "result" throws, and that exception message is stored
                    // as the value for this event.
                    hashMap.put(entry.getKey(), String.valueOf(jsonObject.getInt("result")));
                } catch (Exception e) {
                    hashMap.put(entry.getKey(), e.getMessage());
                }
            }
        }
        // One report covers all start events, sampled by trackRate.
        SecurityReporter.reportSampledScpEvent(scpOptions.trackRate, "start", "", "", hashMap);
    }

    /**
     * 返回数据：前 4 字节为状态码，状态码为 0 时随后 4 字节为内容长度，接着是内容，其余为附加数据
     */
    public static ScpResponse sendScpEvent(String event, String data, int flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, data, Integer.valueOf(flag)}, null,
                changeQuickRedirect, true, "d5dd0e8086154fc5dda580bcbf36df16");
        if (proxyResult != null) {
            return (ScpResponse) proxyResult.result;
        }
        byte[] scpSendEvent = ScpJNIBridge.scpSendEvent(event, data, null, flag);
        // Fewer than 4 bytes cannot hold a status code, so the event is reported and null is
        // returned.
        if (scpSendEvent == null || 4 > scpSendEvent.length) {
            SecurityReporter.reportScpEvent("sendEvent", event, "invalid result");
            SdkLogger.log("SEC_SDK-scp", "send event protocol[" + event + "], invalid result");
            return null;
        }
        ScpResponse scpResponse = new ScpResponse();
        // ByteBuffer reads big-endian by default, so bytes 0 to 3 form the code with the first
        // byte most significant.
        ByteBuffer wrap = ByteBuffer.wrap(scpSendEvent, 0, 4);
        wrap.asIntBuffer();
        scpResponse.code = wrap.getInt();
        // Content is read only for code 0 with more than 8 bytes, so an 8-byte reply has neither
        // content nor extra data.
        if (scpResponse.code == 0 && scpSendEvent.length > 8) {
            ByteBuffer wrap2 = ByteBuffer.wrap(scpSendEvent, 4, 4);
            wrap2.asIntBuffer();
            int contentLength = wrap2.getInt();
            // The length from bytes 4 to 7 is used only when it is positive and fits the array.
            // The text is decoded with the platform default charset.
            if (contentLength > 0 && contentLength + 8 <= scpSendEvent.length) {
                scpResponse.content = new String(scpSendEvent, 8, contentLength);
            }
            // Bytes after the content become extraData: with 20 bytes and a length of 5, the 7
            // bytes from index 13 are copied.
            if (contentLength + 8 < scpSendEvent.length) {
                int length = (scpSendEvent.length - contentLength) - 8;
                scpResponse.extraData = new byte[length];
                System.arraycopy(scpSendEvent, contentLength + 8, scpResponse.extraData, 0, length);
            }
        }
        return scpResponse;
    }
}
