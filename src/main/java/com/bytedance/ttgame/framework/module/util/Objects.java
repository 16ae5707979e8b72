package com.bytedance.ttgame.framework.module.util;

/**
 * Object helpers for the SDK's data classes.
 */
public class Objects {
    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }
}
