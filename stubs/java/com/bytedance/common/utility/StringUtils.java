// Stand-in for the in-house utility library's StringUtils (not served).
package com.bytedance.common.utility;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
