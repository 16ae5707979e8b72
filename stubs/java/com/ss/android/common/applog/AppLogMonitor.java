// Stand-in for the analytics library's self-monitoring (AppLogMonitor), which no registry serves:
// the library's own records (how each event upload went) are handed to the uploader the app sets.
package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLogMonitor {
    public static class ReportData {
        public final String event;
        public final JSONObject jsonObject;

        public ReportData(String event, JSONObject jsonObject) {
            this.event = event;
            this.jsonObject = jsonObject;
        }
    }

    public interface Uploader {
        /** True when the records were taken. */
        boolean upload(List<ReportData> reportDataList);
    }

    private static final List<ReportData> pending = new ArrayList<>();
    private static Uploader uploader;

    public static synchronized void setContextAndUploader(Context context, Uploader monitorUploader) {
        uploader = monitorUploader;
        drain();
    }

    static synchronized void record(String event, JSONObject data) {
        pending.add(new ReportData(event, data));
        drain();
    }

    private static void drain() {
        if (uploader != null && !pending.isEmpty() && uploader.upload(new ArrayList<>(pending))) {
            pending.clear();
        }
    }
}
