// Stand-in for the platform library's ActivityThread accessor (com.bytedance.platform.godzilla,
// not served; obfuscated name as its callers use it): a() is the current ActivityThread.
package com.bytedance.platform.godzilla.common;

public class b {

    public static Object a() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return activityThread.getMethod("currentActivityThread").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
