/*
 * Times one create-order request and reports it to the SDK monitor service as gsdk_create_order.
 * Call beginMonitorCreateOrder when the request starts, then the success or fail method when it
 * ends. Each report carries the elapsed milliseconds and the product, open id, error code and
 * message.
 */
package com.bytedance.ttgame.channel.pay.monitor;

import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how a create-order request ended (status 0 success, 1 failure) and how long it took.
 */
public class CreateOrderMonitor {
    private static final String SERVICE_NAME = "gsdk_create_order";

    private final String productId;
    private final String sdkOpenId;
    /**
     * Zero until beginMonitorCreateOrder runs, so a report made without that call measures from
     * uptime zero.
     */
    private long startTime;

    public CreateOrderMonitor(String productId, String sdkOpenId) {
        this.productId = productId;
        this.sdkOpenId = sdkOpenId;
    }

    public void beginMonitorCreateOrder() {
        startTime = SystemClock.uptimeMillis();
    }

    public void monitorCreateOrderSuccess() {
        report(0, 0, "success");
    }

    public void monitorCreateOrderFail(int code, String msg) {
        report(1, code, msg);
    }

    private void report(int status, int code, String msg) {
        JSONObject duration = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            // uptimeMillis does not count deep sleep. For example, beginning at 10,000 and
            // reporting at 10,350 gives a duration of 350.
            duration.put("duration", SystemClock.uptimeMillis() - startTime);
            extra.put("product_id", productId);
            extra.put("sdk_open_id", sdkOpenId);
            extra.put("error_code", code);
            extra.put("error_msg", msg);
        } catch (JSONException ignored) {
        }
        ISdkMonitorLogService logService = ModuleManager.getService(ISdkMonitorLogService.class);
        // Without a monitor service the report is dropped.
        if (logService != null) {
            logService.monitorStatusAndDuration(SERVICE_NAME, status, duration, extra);
        }
    }
}
