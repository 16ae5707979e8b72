/*
 * Closes a Closeable, skipping null and swallowing any Throwable that close throws.
 */
package com.bytedance.framwork.core.monitor;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
