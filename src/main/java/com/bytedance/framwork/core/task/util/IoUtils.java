/*
 * Closes a Closeable while swallowing any Throwable, so it can be called from a finally block. A
 * null argument is ignored.
 */
package com.bytedance.framwork.core.task.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, "47260a33b9c1c3ea802002b6c1badb6d") != null) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }
}
