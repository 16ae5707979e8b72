/*
 * Treats null and zero-length strings alike; whitespace counts as text.
 */
package com.bytedance.ttgame.framework.module.util;

/**
 * String checks.
 */
public class StringUtil {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
