// Stand-in for part of the crash SDK (com.bytedance.crash, not served): readers for ANR trace folders.
package com.bytedance.crash.anr;

import com.bytedance.crash.IFileContentGetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnrFileScanner {

    private static final Map<String, IFileContentGetter> GETTERS = new ConcurrentHashMap<>();

    public static void addContentGetter(String path, IFileContentGetter getter) {
        GETTERS.put(path, getter);
    }
}
