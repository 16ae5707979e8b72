/*
 * Loads the native smash library once, in a static initializer shared by every subclass that
 * declares native methods. Success sets loaded; any Throwable instead leaves loaded false and
 * stores the class loader description plus the stack trace in loadError, which callers can read
 * through the static getters.
 */
package com.ss.android.bytedcert.cvlibrary;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LivenessNativeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean loaded = false;

    private static String loadError;

    public static String getLoadError() {
        return loadError;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    static {
        // Throwable is caught rather than Exception because a failed load throws
        // UnsatisfiedLinkError, which is an Error.
        try {
            System.loadLibrary("smash");
            System.err.println("FaceLivess: library load!");
            loaded = true;
        } catch (Throwable e) {
            System.err.println("WARNING: FaceLivess Could not load library!");
            e.printStackTrace();
            StringWriter message = new StringWriter();
            message.append(LivenessNativeBase.class.getClassLoader().toString()).append("\n");
            PrintWriter printWriter = new PrintWriter(message);
            e.printStackTrace(printWriter);
            loadError = message.toString();
            printWriter.close();
        }
    }
}
