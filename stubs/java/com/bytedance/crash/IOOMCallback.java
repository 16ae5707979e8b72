// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of an out-of-memory crash.
package com.bytedance.crash;

public interface IOOMCallback {

    void onCrash(CrashType type, Throwable throwable, Thread thread);
}
