/*
 * Reads /proc/cpuinfo and returns the text after the colon on the first line that contains
 * "Hardware". It returns null when no such line exists, when that line has no colon, or when
 * reading fails.
 */
package com.bytedance.framwork.core.task.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfoReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getHardware() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "ffe66ea3e33bb7a4aea5b6df9de98501");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String res = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null){
                if (line.contains("Hardware")) {
                    // The value is not trimmed, and anything after a second colon is lost. For
                    // example, "Hardware\t: Foo" gives " Foo".
                    String[] parts = line.split(":");
                    if (parts.length > 1) {
                        res = parts[1];
                    }
                    // The search stops at the first matching line even if that line had no value.
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return res;
    }
}
