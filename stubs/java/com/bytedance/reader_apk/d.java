// Stand-in for the APK channel reader (named d in its build), which no registry serves: it reads
// the channel written into the installed APK; this build's APK carries none.
package com.bytedance.reader_apk;

import android.content.Context;

public class d {
    public static String a(Context context) {
        return null;
    }
}
