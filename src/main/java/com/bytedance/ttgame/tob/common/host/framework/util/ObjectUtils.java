/*
 * Null-tolerant equality, where two nulls are equal, and varargs hashing through Arrays.hashCode.
 */
package com.bytedance.ttgame.tob.common.host.framework.util;

import java.util.Arrays;

public class ObjectUtils {

    public static boolean isEqual(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null);
        }
        if (o2 == null) {
            return false;
        }
        return o1.equals(o2);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
