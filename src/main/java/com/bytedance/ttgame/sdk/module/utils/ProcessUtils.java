/*
 * Works out the running process name and whether it is the app's main process. getProcessName
 * tries four sources in turn: Application.getProcessName, a reflective
 * ActivityThread.currentProcessName call, the /proc cmdline file, then ActivityManager's
 * running-process list. The first non-empty answer is kept in a static field for all later calls.
 * isInMainProcess compares that name with the package name, or with a name set earlier through
 * changeMainRunningProcessName, so the setter must run before the check for it to count.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

import timber.log.Timber;

public class ProcessUtils {
    private static final String TAG = "ProcessUtils";
    /**
     * Once non-empty, every later getProcessName returns this value without looking again,
     * whatever Context is passed.
     */
    private static String sCurProcessName;
    /**
     * When non-empty, replaces the package name as the expected main-process name; null or empty
     * falls back to the package name.
     */
    private static String runningProcessName;

    /**
     * @return if is main process
     */
    public static boolean isInMainProcess(Context context) {
        // A null context counts as not main, before any lookup runs.
        if (context == null) {
            return false;
        }

        if (!TextUtils.isEmpty(runningProcessName)) {
            return runningProcessName.equals(getProcessName(context));
        } else {
            // Example: for package com.example.game, a process named com.example.game:push gives
            // false.
            return context.getPackageName().equals(getProcessName(context));
        }
    }

    /**
     * 指定新的主进程名称
     */
    public static void changeMainRunningProcessName(String newRunningProcessName) {
        Timber.tag(TAG).d("indicate new main process name: " + newRunningProcessName);
        runningProcessName = newRunningProcessName;
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context cxt) {
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }

        // Each fallback runs only when the previous one gave null or empty, and it overwrites the
        // cache field even when it too is empty.
        sCurProcessName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }

        sCurProcessName = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }

        sCurProcessName = getCurProcessNameFromProc();
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }

        sCurProcessName = getCurrentProcessNameByActivityManager(cxt);
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }
        // All sources failed: the result is the last lookup's value, null when no pid matched, and
        // the cache stays empty so the next call retries every source.
        return sCurProcessName;
    }

    /**
     * Return the name of this application's current process.
     * Note: This will be null on devices running APIs lower than 28
     */
    private static String getCurrentProcessNameByApplication() {
        // The version check keeps runtimes below API 28 from calling a method they lack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return Application.getProcessName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过反射调用 ActivityThread.currentProcessName() 获取进程名
     */
    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the hidden class without initializing it and looks up the no-argument
            // currentProcessName; any failure is caught below and yields null.
            @SuppressLint("PrivateApi") final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            // The method is static, so the receiver is null; a non-String result is ignored.
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 通过读取/proc中的系统信息获取当前运行进程
     */
    private static String getCurProcessNameFromProc() {
        BufferedReader cmdlineReader = null;
        try {
            // ISO-8859-1 maps each byte to one char, so read() hands back raw byte values.
            cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // Stops at the first NUL (0) or end of stream (-1), keeping only the name; e.g. bytes
            // a, p, p, 0 give app.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            String name = processName.toString();
            try {
                cmdlineReader.close();
            } catch (Exception ignored) {
            }
            return name;
        } catch (Throwable e) {
            // On any read error the reader is closed if it was opened, and null sends
            // getProcessName on to the ActivityManager lookup.
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 通过ActivityManager 获取进程名
     *
     * @return process name
     */
    private static String getCurrentProcessNameByActivityManager(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        // A null service or list, or no entry with this pid, gives null.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
            if (procList != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    public static void killCurrentProcess() {
        // Sends the kill to this process's own pid.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    public static boolean isInThanosHunterProcess(Context context) {
        if (context == null) {
            return false;
        }
        // Matches only the exact name package plus :hunter, e.g. com.example.game:hunter.
        return getProcessName(context).equals(context.getPackageName() + ":hunter");
    }
}
