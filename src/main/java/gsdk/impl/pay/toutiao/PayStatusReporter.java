/*
 * Times one payment and reports how it ended to two monitor services. The caller calls markStart,
 * then one of reportSuccess, reportCancel or reportError. Each of these clears the start time
 * through takeElapsed. Each builds a category JSON with a status code and an extra JSON holding
 * the product and order ids, wrapped as {"extra": ...}. sendMonitorEvent sends them to both the
 * core internal service and the SDK monitor log service.
 */
package gsdk.impl.pay.toutiao;

import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONObject;

public class PayStatusReporter extends JsonHelper {

    private static final String STATUS_ALL_EVENT = "gsdk_cj_pay_status_all";
    private static final String STATUS_ERROR_EVENT = "gsdk_cj_pay_status_error";

    /**
     * Zero means no start is recorded, so takeElapsed gives 0.
     */
    private long startTime = 0;
    private String productId = null;
    private String orderId = null;

    public PayStatusReporter(final String productId, final String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }

    public void markStart() {
        startTime = SystemClock.uptimeMillis();
    }

    public long takeElapsed() {
        // Example: markStart at uptime 1000 and takeElapsed at 1450 give 450. A second call gives
        // 0 because startTime is reset.
        final long duration = startTime > 0 ? SystemClock.uptimeMillis() - startTime : 0;
        startTime = 0;
        return duration;
    }

    public void reportSuccess() {
        final long duration = takeElapsed();

        final JSONObject statusJson = new JSONObject();
        // Status 0 is success, 2 is cancel and 1 is error. Only success also sends a duration
        // metric.
        putLong(statusJson, "status", 0);

        final JSONObject durationJson = new JSONObject();
        putLong(durationJson, "duration", duration);

        final JSONObject extra = new JSONObject();
        putString(extra, "product_id", productId);
        putString(extra, "order_id", orderId);

        sendMonitorEvent(STATUS_ALL_EVENT, statusJson, durationJson, wrapExtra(extra));
    }

    public void reportCancel() {
        // The elapsed time is dropped here. The call only clears startTime.
        takeElapsed();

        final JSONObject statusJson = new JSONObject();
        putLong(statusJson, "status", 2);

        final JSONObject extra = new JSONObject();
        putString(extra, "product_id", productId);
        putString(extra, "order_id", orderId);
        sendMonitorEvent(STATUS_ALL_EVENT, statusJson, null, wrapExtra(extra));
    }

    public void reportError(final int code, final String msg) {
        takeElapsed();

        final JSONObject statusJson = new JSONObject();
        putLong(statusJson, "status", 1);
        // The error code goes both in the category and in the extras, alongside the message.
        putLong(statusJson, "error_code", code);

        final JSONObject extra = new JSONObject();
        putString(extra, "product_id", productId);
        putString(extra, "order_id", orderId);
        putLong(extra, "error_code", code);
        putString(extra, "error_msg", msg);

        final JSONObject monitorExtra = wrapExtra(extra);
        sendMonitorEvent(STATUS_ALL_EVENT, statusJson, null, monitorExtra);
        // The same objects go to the all-status event and the error event, so errors appear in
        // both.
        sendMonitorEvent(STATUS_ERROR_EVENT, statusJson, null, monitorExtra);
    }

    private void sendMonitorEvent(final String event, final JSONObject category, final JSONObject metric, final JSONObject extra) {
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorEvent(event, category, metric, extra);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(event, category, metric, extra);
    }
}
