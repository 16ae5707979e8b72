// Stand-in for the native-library loader (com.bytedance.librarian, not served; obfuscated name as
// its callers use it). A library the device lacks is logged, not thrown: its native methods fail
// when called, as on a device without that library.
package com.bytedance.librarian;

import android.util.Log;

public class b {

    public static void a(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            Log.w("Librarian", "no native library " + libName + ": " + t);
        }
    }
}
