// Stand-in for part of the crash SDK (com.bytedance.crash, not served): the callbacks registered for each crash type.
package com.bytedance.crash.runtime;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashCallbackEx;
import com.bytedance.crash.CrashInfoCallback;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.IOOMCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RuntimeHelper {

    private final Map<CrashType, List<Object>> callbacks = new ConcurrentHashMap<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();

    private void add(Object callback, CrashType type) {
        if (callback != null && type != null) {
            callbacks.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(callback);
        }
    }

    private void remove(Object callback, CrashType type) {
        List<Object> list = type == null ? null : callbacks.get(type);
        if (list != null) {
            list.remove(callback);
        }
    }

    /** The callbacks of a type, with those registered for ALL, of the given class. */
    public <T> List<T> get(CrashType type, Class<T> cls) {
        List<T> result = new ArrayList<>();
        for (CrashType key : new CrashType[]{type, CrashType.ALL}) {
            List<Object> list = callbacks.get(key);
            if (list != null) {
                for (Object callback : list) {
                    if (cls.isInstance(callback)) {
                        result.add(cls.cast(callback));
                    }
                }
            }
            if (type == CrashType.ALL) {
                break;
            }
        }
        return result;
    }

    public List<IOOMCallback> getOOMCallbacks() {
        return oomCallbacks;
    }

    public void addCrashCallback(ICrashCallback callback, CrashType type) {
        add(callback, type);
    }

    public void removeCrashCallback(ICrashCallback callback, CrashType type) {
        remove(callback, type);
    }

    public void addCrashInfoCallback(CrashInfoCallback callback, CrashType type) {
        add(callback, type);
    }

    public void addAttachUserData(AttachUserData userData, CrashType type) {
        add(userData, type);
    }

    public void addCrashCallbackEx(CrashCallbackEx callback, CrashType type) {
        add(callback, type);
    }

    public void removeCrashCallbackEx(CrashCallbackEx callback, CrashType type) {
        remove(callback, type);
    }

    public void addOOMCallback(IOOMCallback callback) {
        if (callback != null) {
            oomCallbacks.add(callback);
        }
    }

    public void removeOOMCallback(IOOMCallback callback) {
        oomCallbacks.remove(callback);
    }

    public void removeOOMCallbackAll(IOOMCallback callback) {
        oomCallbacks.removeAll(java.util.Collections.singleton(callback));
    }

    public void removeTypedOOMCallback(IOOMCallback callback) {
        oomCallbacks.remove(callback);
    }
}
