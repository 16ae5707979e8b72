// Stand-in for part of the crash SDK (com.bytedance.crash, not served): ALog upload hooks.
package com.bytedance.crash.alog;

public interface AlogCallback {

    void flush();
}
