/*
 * Sends a device-data request over the RPC service and fills in a bizData entry for such requests.
 * sendDeviceData points the RPC service at the gateway and headers from GlobalConfig on each call
 * and then submits the request. signRequest derives bizData from the request's own data map
 * through the shared colorInfoStore, so a request that should carry bizData must be signed before
 * it is sent.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.service.RPCService;
import com.alipay.alipaysecuritysdk.api.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.Configuration;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public final class DeviceDataUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DeviceRpcResponse sendDeviceData(Context context, DeviceRpcRequest deviceRpcRequest) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, deviceRpcRequest}, null, changeQuickRedirect, true, "62b7ea4885d0fdc364a71dbf740355eb");
        if (proxy != null) {
            return (DeviceRpcResponse) proxy.result;
        }
        Configuration configuration = GlobalConfig.getConfiguration();
        RPCService rPCService = (RPCService) ServiceManager.getService(ServiceManager.TYPE_SERVICE_RPC);
        // Re-initialised on every call, so a change to the global gateway or headers takes effect
        // on the next upload.
        rPCService.initDataReportService(context, configuration.gateway, configuration.headers);
        try {
            DeviceRpcResponse updateStaticData = rPCService.updateStaticData(deviceRpcRequest);
            updateStaticData.toString();
            return updateStaticData;
        } catch (Exception e) {
            SdkLogger.logError("SEC_SDK-apdid", "send device data error", e);
            return null;
        }
    }

    public static void signRequest(DeviceRpcRequest deviceRpcRequest) {
        Object[] objArr = {deviceRpcRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "ad2b8ce3ae765257aa13967e2a99b51e") != null) {
            return;
        }
        Map<String, String> dataMap = deviceRpcRequest.getDataMap();
        String str = null;
        try {
            // The sorted, URI-encoded query string of the data map is what gets signed; with the
            // default no-op store the result is an empty string, and a thrown error is logged and
            // leaves str null.
            str = SdkComponents.getInstance().colorInfoStore.getColorInfo(0, null, SignUtil.buildQueryString(dataMap), null);
        } catch (Exception e) {
            SdkLogger.logError("SEC_SDK-apdid", "signRequest error", e);
        }
        // Written after the string is built, so bizData is not covered by the signature unless the
        // map already held it; a null result is stored as an empty string.
        deviceRpcRequest.getDataMap().put("bizData", StringUtils2.nullToEmpty(str));
    }
}
