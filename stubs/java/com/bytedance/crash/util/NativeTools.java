// Stand-in for part of the crash SDK (com.bytedance.crash, not served): native helpers (fd list, ANR and signal monitors, symbols). Without the native library each answers empty.
package com.bytedance.crash.util;

import java.util.Collections;
import java.util.List;

public class NativeTools {

    private static final NativeTools INSTANCE = new NativeTools();

    public static void prepare() {
    }

    public static NativeTools getInstance() {
        return INSTANCE;
    }

    public void startAnrMonitor() {
    }

    public void initMainThread() {
    }

    public List<String> getFdList() {
        return Collections.emptyList();
    }

    public long getSymbolAddress(String lib, String symbol, boolean global) {
        return 0;
    }

    public void setMallocInfoFunc(long address) {
    }

    public void startMonitor() {
    }

    public void setNativeString(String value) {
    }
}
