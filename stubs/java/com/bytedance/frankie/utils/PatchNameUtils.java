// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): names of patches that came without one.
package com.bytedance.frankie.utils;

public class PatchNameUtils {

    /** A nameless patch is named by its md5. */
    public static String nameFromMd5(String md5) {
        return md5;
    }
}
