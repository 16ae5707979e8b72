/*
 * Routes calls between the game engine and SDK bridge modules through named tunnels.
 * registerModule scans each module's public methods for GBridgeMethod and files them by tunnel and
 * callName. call looks one up, builds its arguments from the JSON parameters and invokes it by
 * reflection. Replies from GBridgeContext and events from sendEvent are wrapped as JSON messages
 * and handed to the engine call stored by initTunnel. A tunnel therefore needs initTunnel before
 * anything it sends arrives, and an event needs registerEvent before sendEvent passes it on.
 */
package com.bytedance.ttgame.framework.gbridge;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.unity.UnityEngineCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge between the engine and the SDK. A tunnel joins the engine's side (its
 * {@link UnityEngineCall}) to the modules registered on it: the engine calls a module method by its
 * callName with JSON parameters ({@link #call}); the SDK answers and sends the registered events
 * back as JSON messages.
 */
public class GBridgeManager {
    private static final String TAG = "GBridgeManager";

    private static final Map<String, UnityEngineCall> tunnels = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> events = new ConcurrentHashMap<>();
    /**
     * Maps tunnel to callName to a pair of the module object and its Method.
     */
    private static final Map<String, Map<String, Object[]>> methods = new ConcurrentHashMap<>();

    public static void initTunnel(String tunnel, UnityEngineCall engineCall) {
        tunnels.put(tunnel, engineCall);
    }

    public static void registerEvent(String tunnel, String event) {
        // Each tunnel's event set is created on first use and is concurrent; registering an event
        // twice changes nothing.
        events.computeIfAbsent(tunnel, t -> ConcurrentHashMap.newKeySet()).add(event);
    }

    public static void registerModule(IBridgeModule module) {
        if (module == null) {
            SdkLog.w(TAG, "registerModule: module is null");
            return;
        }
        // A later module with the same callName on the same tunnel replaces the earlier entry.
        Map<String, Object[]> calls = methods.computeIfAbsent(module.getBridgeTunnel(), t -> new ConcurrentHashMap<>());
        for (Method method : module.getClass().getMethods()) {
            GBridgeMethod annotation = method.getAnnotation(GBridgeMethod.class);
            if (annotation != null) {
                calls.put(annotation.callName(), new Object[]{module, method});
            }
        }
    }

    public static void sendEvent(String tunnel, String event, JSONObject data) {
        Set<String> registered = events.get(tunnel);
        if (registered == null || !registered.contains(event)) {
            SdkLog.w(TAG, "sendEvent: " + event + " is not registered on " + tunnel);
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("type", "event");
            message.put("event", event);
            message.put("data", data);
        } catch (JSONException ignored) {
        }
        send(tunnel, message);
    }

    /**
     * The engine's call of a module method. A sync method's answer is returned (JSON text, or the
     * value as text); the others answer through {@link GBridgeContext} with the callbackId given.
     */
    public static String call(String tunnel, String callName, String params, String callbackId) {
        Map<String, Object[]> calls = methods.get(tunnel);
        Object[] target = calls == null ? null : calls.get(callName);
        if (target == null) {
            SdkLog.w(TAG, "call: no method " + callName + " on " + tunnel);
            return null;
        }
        Method method = (Method) target[1];
        try {
            // Null or empty params become an empty object; malformed text throws JSONException,
            // which is caught below, and the call returns null.
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            Class<?>[] types = method.getParameterTypes();
            Annotation[][] annotations = method.getParameterAnnotations();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String name = null;
                // name stays null when the parameter has no GBridgeParam, and convert then gives
                // its type's default.
                for (Annotation a : annotations[i]) {
                    if (a instanceof GBridgeParam) {
                        name = ((GBridgeParam) a).value();
                    }
                }
                // Any parameter of type GBridgeContext gets a context for this tunnel, callName
                // and callbackId, whatever its annotation.
                if (types[i] == GBridgeContext.class) {
                    args[i] = new GBridgeContext(tunnel, callName, callbackId);
                } else {
                    args[i] = convert(json, name, types[i]);
                }
            }
            Object result = method.invoke(target[0], args);
            // A returned JSONObject becomes its JSON text and an Integer 3 becomes "3"; a void
            // method or a null result gives null.
            return result == null ? null : String.valueOf(result);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the module method arrive wrapped; the cause is logged and the
            // engine gets null.
            SdkLog.e(TAG, "call " + callName + " failed: " + e.getCause());
            e.getCause().printStackTrace();
            return null;
        } catch (IllegalAccessException | JSONException e) {
            SdkLog.e(TAG, "call " + callName + " failed: " + e);
            return null;
        }
    }

    static void callBack(String tunnel, String callName, String callbackId, JSONObject result) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "callback");
            message.put("callName", callName);
            message.put("callbackId", callbackId);
            message.put("data", result);
        } catch (JSONException ignored) {
        }
        send(tunnel, message);
    }

    private static void send(String tunnel, JSONObject message) {
        // Messages for a tunnel without initTunnel are dropped with a warning.
        UnityEngineCall engineCall = tunnels.get(tunnel);
        if (engineCall == null) {
            SdkLog.w(TAG, "tunnel " + tunnel + " is not initialised");
            return;
        }
        engineCall.callEngine(message.toString());
    }

    private static Object convert(JSONObject json, String name, Class<?> type) throws JSONException {
        // A key that is present with JSON null counts as absent.
        boolean has = name != null && json.has(name) && !json.isNull(name);
        if (type == int.class || type == Integer.class) {
            // Primitive types get 0 or false when the key is missing, boxed types get null;
            // org.json coerces, so {"n":"5"} gives 5 for an int parameter.
            return has ? json.getInt(name) : (type == int.class ? 0 : null);
        } else if (type == long.class || type == Long.class) {
            return has ? json.getLong(name) : (type == long.class ? 0L : null);
        } else if (type == boolean.class || type == Boolean.class) {
            return has ? json.getBoolean(name) : (type == boolean.class ? false : null);
        } else if (type == double.class || type == Double.class) {
            return has ? json.getDouble(name) : (type == double.class ? 0d : null);
        } else if (!has) {
            return null;
        } else if (type == JSONObject.class) {
            Object value = json.get(name);
            // A value already of the wanted JSON type is used as is; otherwise its text is parsed,
            // so the string "{\"a\":1}" becomes an object.
            return value instanceof JSONObject ? value : new JSONObject(String.valueOf(value));
        } else if (type == JSONArray.class) {
            Object value = json.get(name);
            return value instanceof JSONArray ? value : new JSONArray(String.valueOf(value));
        }
        // String parameters, and any parameter whose value is a JSON string, get text; others get
        // the raw value, such as an Integer for an Object parameter.
        return json.get(name) instanceof String || type == String.class ? String.valueOf(json.get(name)) : json.get(name);
    }
}
