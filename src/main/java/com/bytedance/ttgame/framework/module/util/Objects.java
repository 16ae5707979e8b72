package com.bytedance.ttgame.framework.module.util;

/**
 * Object helpers for the SDK's data classes.
 */
public class Objects {
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }
}
