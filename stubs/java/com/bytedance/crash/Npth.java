// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the public facade over NpthCore.
package com.bytedance.crash;

import android.content.Context;

public class Npth {

    public static void init(Context context, boolean javaCrash, boolean nativeCrash, boolean anr) {
        NpthCore.init(context, javaCrash, javaCrash, nativeCrash, anr, 0);
    }

    public static void addAttachUserData(AttachUserData userData, CrashType type) {
        NpthCore.getRuntimeHelper().addAttachUserData(userData, type);
    }
}
