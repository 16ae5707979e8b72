// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of each recorded crash.
package com.bytedance.crash;

public interface ICrashCallback {

    void onCrash(CrashType type, String stack, Thread thread);
}
