/*
 * Serializes a batch of event records once into a UTF-8 JSON body and POSTs it to each report URL
 * that ReportConfigManager lists for the app id under "monitor", stopping at the first 2xx answer.
 * getInstance lazily creates one shared instance with double-checked locking.
 */
package com.bytedance.framwork.core.event;

import android.content.Context;

import com.bytedance.framwork.core.monitor.IoUtils;
import com.bytedance.framwork.core.report.policy.ReportConfigManager;
import com.bytedance.framwork.core.task.model.EventRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends a batch of event records as one JSON POST ({"header": ..., "data": [...]}) to the report
 * URLs registered for the app id, trying them in order until one takes it.
 */
public class EventSender {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully constructed object under
     * double-checked locking.
     */
    private static volatile EventSender sInstance;

    private EventSender() {
    }

    public static EventSender getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EventSender.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create only one instance.
                if (sInstance == null) {
                    sInstance = new EventSender();
                }
            }
        }
        return sInstance;
    }

    public boolean send(String appId, List<EventRecord> records) throws JSONException {
        List<String> urls = ReportConfigManager.getReportUrls(appId, "monitor");
        // With no URLs, send returns false before building the body, the same result the caller
        // gets from a failed upload.
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        JSONArray data = new JSONArray();
        for (EventRecord record : records) {
            // record.data must be JSON object text, or the JSONException leaves send; tag, label
            // and time then overwrite any same-named keys in it.
            JSONObject item = new JSONObject(record.data);
            item.put("log_type", record.tag);
            item.put("label", record.label);
            item.put("timestamp", record.time);
            data.put(item);
        }
        JSONObject body = new JSONObject();
        body.put("header", ReportConfigManager.getReportHeaderInfo(appId));
        body.put("data", data);
        // Built once, so every URL attempt sends identical bytes.
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        // URLs are tried in list order: with two URLs, a 500 from the first and a 200 from the
        // second make send return true; if all fail it returns false.
        for (String url : urls) {
            if (post(url, bytes)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for a status from 200 to 299; any exception (bad URL, timeout, I/O)
     * becomes false, so send moves on to the next URL.
     */
    private static boolean post(String url, byte[] body) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            // Blocks until the server answers or the 15-second read timeout ends.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on success and on failure alike, releasing the stream and the connection.
            IoUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
