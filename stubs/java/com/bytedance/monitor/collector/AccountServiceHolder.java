// Stand-in for the performance monitor's collector access (com.bytedance.monitor.collector, not
// served): reads a /proc file by a format through the platform's hidden Process.readProcFile,
// reached by reflection; where the platform hides it, the collector is not enabled.
package com.bytedance.monitor.collector;

import java.lang.reflect.Method;

public class AccountServiceHolder {
    private static final AccountServiceHolder INSTANCE = new AccountServiceHolder();
    private static final Method READ_PROC_FILE = find();

    public static AccountServiceHolder getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return READ_PROC_FILE != null;
    }

    /** Reads the file's fields by the format into the out arrays; false when it can't. */
    public boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs, float[] outFloats) {
        try {
            return READ_PROC_FILE != null
                    && (Boolean) READ_PROC_FILE.invoke(null, file, format, outStrings, outLongs, outFloats);
        } catch (Throwable e) {
            return false;
        }
    }

    private static Method find() {
        try {
            return android.os.Process.class.getMethod("readProcFile", String.class, int[].class, String[].class,
                    long[].class, float[].class);
        } catch (Throwable e) {
            return null;
        }
    }
}
