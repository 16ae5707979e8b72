// Stand-in for part of the crash SDK (com.bytedance.crash, not served): plugin-framework hooks; no plugin framework runs here.
package com.bytedance.crash.mira;

public class MiraHelper {

    public static void init() {
    }
}
