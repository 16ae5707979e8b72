/*
 * Finds the name of the current process and caches it in a static field. getCurProcessName tries
 * four sources in order: Application.getProcessName on API 28 and later,
 * ActivityThread.currentProcessName by reflection, the ActivityManager list of running processes,
 * and /proc/<pid>/cmdline. It stops at the first non-null answer. Each source catches its own
 * errors and returns null so the next one can be tried.
 */
package com.bytedance.ttgame.tob.gradle.compliance;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile String sCurrentProcessName = null;

    public static String getCurProcessName(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "cc14770dfa2d43f9c9ee555319272eba");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        // A null or empty cache falls through to a new lookup, so a lookup that failed, or gave an
        // empty name, is tried again on the next call.
        if (!TextUtils.isEmpty(sCurrentProcessName)) {
            return sCurrentProcessName;
        }

        sCurrentProcessName = getFromApplication();

        if (sCurrentProcessName == null) {
            sCurrentProcessName = getFromActivityThread();
        }

        if (sCurrentProcessName == null) {
            sCurrentProcessName = getFromAMS(context);
        }

        if (sCurrentProcessName == null) {
            sCurrentProcessName = getFromProc();
        }

        return sCurrentProcessName;
    }

    private static String getFromApplication() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "17628af3672a61e5cbd142d2fa6332bc");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        // Application.getProcessName exists only from API 28 (P); earlier versions return null
        // here and move on to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return (String) Application.class.getMethod("getProcessName").invoke(null);
            } catch (Throwable t) {
                Log.w("ProcessUtils", "Failed to get current process name from Application", t);
                return null;
            }
        }

        return null;
    }

    private static String getFromActivityThread() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fc8ce34e294bdb192f523ef49c7626ce");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        try {
            // ActivityThread is a hidden framework class, so it is reached by reflection; passing
            // false to forName avoids running its static initializer.
            Method currentProcessName = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            return (String) currentProcessName.invoke(null);
        } catch (Throwable t) {
            Log.w("ProcessUtils", "Failed to get current process name from ActivityThread", t);
            return null;
        }
    }

    private static String getFromAMS(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "da1ebf2fa313854508be52c4d5b64135");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        try {
            int pid = Process.myPid();

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If this list is null, the loop throws; the catch below logs the error and the method
            // returns null.
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo.pid == pid) {
                    // This also writes the cache directly; getCurProcessName then assigns the same
                    // value again from the return.
                    sCurrentProcessName = procInfo.processName;

                    return procInfo.processName;
                }
            }
        } catch (Throwable t) {
            Log.w("ProcessUtils", "Failed to get current process name from AMS", t);
        }

        return null;
    }

    private static String getFromProc() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "66859cd09d4432d3b48db0b706230387");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        // cmdline holds the process name followed by a NUL byte and any arguments. ISO-8859-1 maps
        // each byte to exactly one char.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"))) {
            int ch;
            StringBuilder sb = new StringBuilder();
            // Reading stops at the first NUL (read returns 0) or at end of file (-1), which keeps
            // only the name; for example, the bytes 'a','p','p',0,'x' give "app".
            while ((ch = br.read()) > 0) {
                sb.append((char) ch);
            }
            return sb.toString();
        } catch (Throwable t) {
            Log.w("ProcessUtils", "Failed to get current process name from proc", t);
            return null;
        }
    }

}
