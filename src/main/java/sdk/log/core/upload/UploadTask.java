/*
 * Sends a payload to an endpoint through the app log net client, with a JSON content type and an
 * API key header. It then posts the outcome to the main thread. The notifier runnables read this
 * task's callback there, so the callbacks run on the main looper. Success is posted when the send
 * call returns; failure code 1 is posted when anything throws.
 */
package sdk.log.core.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevan.applog.AppLog;
import com.bytedance.apm.common.utility.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class UploadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadCallback callback;
    public String endpoint;
    public String apiKey;
    public String payload;
    public Context context;
    /**
     * Shared by all tasks and bound to the main looper, so posting works from any worker thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadTask(String endpoint, String apiKey, String payload, UploadCallback callback, Context context) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.payload = payload;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "04ddffb26ad34cfaa74338d6599dc364") != null) {
            return;
        }
        try {
            // No usable network: report failure code 0
            if (!f.a(context)) {
                mainHandler.post(new ResultNotifier(this, 0));
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("Content-Type", "application/json");
            map.put("X-APIKEY", apiKey);
            // getBytes() uses the platform default charset; a null payload throws here and is
            // reported as code 1.
            AppLog.getNetClient().a(this.endpoint, this.payload.getBytes(), map);
            mainHandler.post(new SuccessNotifier(this));
        } catch (Throwable th2) {
            th2.printStackTrace();
            mainHandler.post(new ResultNotifier(this, 1));
        }
    }
}
