/*
 * Keeps one process-wide map from string keys to InstrumentationHook objects, reached through a
 * lazily created singleton. Callers add hooks with register and look them up with find. Each
 * public method first asks the patch proxy; when that yields a non-null result, the method uses it
 * and skips its own body.
 */
package com.bytedance.push.instrumentation;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class InstrumentationRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private static volatile InstrumentationRegistry instance;
    /**
     * This is a plain HashMap with no locking. Registering the same key again replaces the earlier
     * hook.
     */
    private Map<String, InstrumentationHook> registry = new HashMap();

    public static InstrumentationRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "7eb5d5669c9316cac845103d5312d832");
        if (proxy != null) {
            return (InstrumentationRegistry) proxy.result;
        }
        if (instance == null) {
            synchronized (InstrumentationRegistry.class) {
                if (instance == null) {
                    instance = new InstrumentationRegistry();
                }
            }
        }
        return instance;
    }

    private InstrumentationRegistry() {
    }

    public void register(String key, InstrumentationHook hook) {
        if (PatchProxy.proxy(new Object[]{key, hook}, this, patchRedirect, false, "4b8c5113e82c51b7e75d8bd924e8747a") != null) {
            return;
        }
        // Empty or null keys and null hooks are dropped silently, so nothing is ever stored under
        // them.
        if (!TextUtils.isEmpty(key) && hook != null) {
            this.registry.put(key, hook);
        }
    }

    public InstrumentationHook find(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, "1fde013cf4527081dc17656bbb76ef49");
        // If the patch proxy does not answer, this returns null for any key that was never
        // registered.
        return proxy != null ? (InstrumentationHook) proxy.result : this.registry.get(key);
    }
}
