// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of logcat lines.
package com.bytedance.crash.runtime;

public interface RuntimeListener {

    void onLine(String line);
}
