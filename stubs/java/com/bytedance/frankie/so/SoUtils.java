// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): the native helper library. It cannot load here, so no so hook runs.
package com.bytedance.frankie.so;

public class SoUtils {

    public static boolean loadUtilSo() {
        try {
            System.loadLibrary("stheno_util");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** How this build's so files were stripped; unknown without the helper. */
    public static String getStripType() {
        return "";
    }
}
