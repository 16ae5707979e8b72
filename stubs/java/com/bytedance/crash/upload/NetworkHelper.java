// Stand-in for part of the crash SDK (com.bytedance.crash, not served): network state for uploads.
package com.bytedance.crash.upload;

public class NetworkHelper {

    public static void init() {
    }
}
