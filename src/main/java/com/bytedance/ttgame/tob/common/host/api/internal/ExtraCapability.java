/*
 * Keeps a process-wide map of reporting extras and filters incoming entries by the "extra_" key
 * prefix. setReportExtras only adds or overwrites entries and never removes any. getReportExtras
 * hands out the live static map, so callers see later additions.
 */
package com.bytedance.ttgame.tob.common.host.api.internal;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ExtraCapability {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_PREFIX = "extra_";
    private static final Map<String, String> reportExtras = new HashMap<>();

    private ExtraCapability() {
    }

    public static Map<String, String> getReportExtras() {
        return reportExtras;
    }

    public static void setReportExtras(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "4f832d6e3e8b13e20115a8c189bab7f2") != null) {
            return;
        }
        // sb lists the kept entries and sb2 the dropped ones for the log, and the map and its keys
        // must be non-null. For example, {extra_a=1, b=2} keeps extra_a and logs "setReportExtra:
        // extra_a=1;, drop: b=2;".
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().startsWith(EXTRA_PREFIX)) {
                reportExtras.put(entry.getKey(), entry.getValue());
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append(";");
            } else {
                sb2.append(entry.getKey());
                sb2.append("=");
                sb2.append(entry.getValue());
                sb2.append(";");
            }
        }
        Log.i("ExtraCapability", "setReportExtra: " + sb + ", drop: " + sb2);
    }
}
