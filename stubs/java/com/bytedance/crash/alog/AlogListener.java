// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of an ALog upload result.
package com.bytedance.crash.alog;

public interface AlogListener {

    void onResult(boolean success, String message);
}
