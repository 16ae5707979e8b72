// Stand-in for the plugin framework's hidden-API unlock (com.bytedance.mira, not served): exempts
// every hidden API through VMRuntime where the runtime offers it, and does nothing elsewhere.
package com.bytedance.mira.plugin.hook.flipped;

import java.lang.reflect.Method;

public class Flipped {

    public static void invokeHiddenApiRestrictions() {
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Object runtime = vmRuntime.getMethod("getRuntime").invoke(null);
            Method exempt = vmRuntime.getMethod("setHiddenApiExemptions", String[].class);
            exempt.invoke(runtime, (Object) new String[]{"L"});
        } catch (Throwable ignored) {
            // no hidden-API policy to lift on this runtime
        }
    }
}
