// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the registry of
// bridge methods. A container registers classes, then hands each call of a page to the method of
// that name, with the objects (Context, runtime ...) the method may ask for.
package com.bytedance.ies.xbridge;

import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XBridge {
    private static final Map<String, Class<? extends XBridgeMethod>> methods = new ConcurrentHashMap<>();

    /** Registers a method class under the name its instances give. */
    public static void registerMethod(Class<? extends XBridgeMethod> clazz) {
        methods.put(create(clazz).getName(), clazz);
    }

    /**
     * Runs the call of the method registered under name with a fresh instance; an unknown name, or
     * a method that throws, answers at once with code 0 and a message. Returns whether a method
     * was found.
     */
    public static boolean handle(String name, XReadableMap params, XBridgePlatformType type,
                                 XBridgeMethod.Callback callback, Object... contexts) {
        Class<? extends XBridgeMethod> clazz = methods.get(name);
        if (clazz == null) {
            fail(callback, "method not found: " + name);
            return false;
        }
        XBridgeMethod method = create(clazz);
        if (method instanceof XCoreBridgeMethod) {
            ((XCoreBridgeMethod) method).setContexts(contexts);
        }
        try {
            method.handle(params, callback, type);
        } catch (RuntimeException e) {
            fail(callback, e.toString());
        }
        return true;
    }

    private static void fail(XBridgeMethod.Callback callback, String msg) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("msg", msg);
        callback.invoke(answer);
    }

    private static XBridgeMethod create(Class<? extends XBridgeMethod> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }
}
