// Stand-in for the in-house utility library's IOUtils (not served).
package com.bytedance.common.utility.io;

import java.io.Closeable;

public class IOUtils {

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
