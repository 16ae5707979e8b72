/*
 * Sends one free-text message to the SDK monitor log service as a common log named cj_pay_log,
 * wrapped as {"message": msg} in the category object.
 */
package gsdk.impl.pay.toutiao;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONException;
import org.json.JSONObject;

public class CjPayLogger {

    public static void reportLog(final String msg) {
        final JSONObject category = new JSONObject();
        // If the put throws, the error is ignored and the log is still sent with an empty
        // category.
        try {
            category.put("message", msg);
        } catch (JSONException e) {
            // ignore.
        }

        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("cj_pay_log", category);
    }
}
