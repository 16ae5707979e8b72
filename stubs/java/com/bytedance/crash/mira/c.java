// Stand-in for part of the crash SDK (com.bytedance.crash, not served) (obfuscated name as its caller uses it): crash hooks of the plugin framework; none here.
package com.bytedance.crash.mira;

public class c {

    public static void c() {
    }
}
