// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the kinds of crash.
package com.bytedance.crash;

public enum CrashType {
    ALL, JAVA, LAUNCH, NATIVE, ANR, DART, ENSURE
}
