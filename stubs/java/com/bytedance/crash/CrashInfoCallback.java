// Stand-in for part of the crash SDK (com.bytedance.crash, not served): asked, when a crash is recorded, for the files to attach to it.
package com.bytedance.crash;

import java.io.File;

public abstract class CrashInfoCallback {

    public abstract File[] a(CrashType type);
}
