/*
 * Service lookup walks the implementation names registered for an interface, in order. It reuses
 * an instance already cached under a class name, or creates one under a lock so that concurrent
 * callers share it. getService then tries to unwrap a proxy through its getProxy method, while
 * getPublicService hands back the registered object as it is. Components are parsed from a JSON
 * asset on first demand. They are cached only if the app context was already set when that read
 * began.
 */
package com.bytedance.ttgame.library.module_manager;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.library.api_common.annotations.ServiceVariant;
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the SDK's services. An interface name is looked up in __GSDKServiceMap__, the class
 * named there is created once by its no-argument constructor and the same instance is returned to
 * every later caller. Components (the modules bundled in this build, per feature) are read from
 * the asset {@link #COMPONENTS_ASSET}.
 */
public final class ModuleManager {

    public static final ModuleManager INSTANCE = new ModuleManager();

    private static final String TAG = "ModuleManager";
    static final String COMPONENTS_ASSET = "gsdk_components.json";

    public static Context appContext;

    /**
     * Only controls whether warning logs are written in lookup and load; lookup results do not
     * change.
     */
    private static boolean debug;
    /**
     * Keyed by implementation class name, not by interface, so two interfaces that name the same
     * class get one shared instance.
     */
    private static final Map<String, Object> instances = new ConcurrentHashMap<>();
    /**
     * Stays null until getComponent runs with an app context set.
     */
    private static Map<String, Component> components;

    private ModuleManager() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static <T> T getService(Class<T> clazz) {
        return getService(clazz, null);
    }

    /**
     * The service itself: the implementation behind the registered proxy. With a variant, the
     * class whose {@link ServiceVariant} or package name matches it is taken among the names
     * registered for the interface; without one, the first that loads.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz, String variant) {
        Object proxy = lookup(clazz, variant);
        if (proxy != null) {
            try {
                // Called reflectively, e.g. a proxy whose getProxy returns an object that
                // implements clazz yields that object. A getProxy result of another type is
                // ignored.
                Object impl = proxy.getClass().getMethod("getProxy").invoke(proxy);
                if (clazz.isInstance(impl)) {
                    return (T) impl;
                }
            } catch (ReflectiveOperationException ignored) {
                // not a proxy: the registered class is the service
            }
        }
        // This is the registered object itself when it has no usable getProxy, or null when lookup
        // found nothing.
        return (T) proxy;
    }

    /** The registered class itself (the proxy that monitors each call), for the public facade. */
    @SuppressWarnings("unchecked")
    public static <T> T getPublicService(Class<T> clazz) {
        return (T) lookup(clazz, null);
    }

    private static Object lookup(Class<?> clazz, String variant) {
        if (clazz == null) {
            return null;
        }
        // The order of names matters: the first one that passes every check wins.
        String[] names = __GSDKServiceMap__.serviceMap.get(clazz.getName());
        if (names == null) {
            if (debug) {
                Log.w(TAG, "no service registered for " + clazz.getName());
            }
            return null;
        }
        for (String name : names) {
            Object instance = instances.get(name);
            if (instance == null) {
                Class<?> impl = load(name);
                // Skips names whose class is not in the build, does not implement clazz, or fails
                // the variant.
                if (impl == null || !clazz.isAssignableFrom(impl) || !matches(impl, variant)) {
                    continue;
                }
                synchronized (instances) {
                    // Checked again inside the lock, so two threads that both saw no instance
                    // still end up with the same one.
                    instance = instances.get(name);
                    if (instance == null) {
                        try {
                            instance = impl.getDeclaredConstructor().newInstance();
                        } catch (Throwable t) {
                            Log.w(TAG, "cannot create " + name, t);
                            // Nothing is cached on failure, so a later call tries to create it
                            // again before moving on.
                            continue;
                        }
                        instances.put(name, instance);
                    }
                }
                return instance;
            } else if (matches(instance.getClass(), variant)) {
                return instance;
            }
        }
        return null;
    }

    public static Component getComponent(String name) {
        Map<String, Component> current = components;
        if (current == null) {
            // Captured before the read: with no context the read returns an empty map, which is
            // not cached, so a later call retries.
            boolean ready = appContext != null;
            current = readComponents();
            if (ready) {
                components = current;
            }
        }
        // An unknown component name gives null.
        return current.get(name);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            if (debug) {
                Log.w(TAG, "class " + name + " is not in this build");
            }
            return null;
        }
    }

    private static boolean matches(Class<?> impl, String variant) {
        if (variant == null) {
            return true;
        }
        ServiceVariant annotation = impl.getAnnotation(ServiceVariant.class);
        if (annotation != null) {
            // An annotation, when present, decides alone, ignoring case. The package name is not
            // consulted.
            return variant.equalsIgnoreCase(annotation.variant());
        }
        String pkg = impl.getName().substring(0, impl.getName().lastIndexOf('.'));
        // Compares the last package segment: variant "cn" matches a class named a.b.cn.FooImpl.
        return pkg.substring(pkg.lastIndexOf('.') + 1).equalsIgnoreCase(variant);
    }

    private static Map<String, Component> readComponents() {
        Map<String, Component> result = new ConcurrentHashMap<>();
        if (appContext == null) {
            return result;
        }
        // The whole asset is gathered into bytes before decoding, so UTF-8 characters split across
        // buffer reads are decoded intact.
        try (InputStream in = appContext.getAssets().open(COMPONENTS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Expected shape: each top-level key is a component name whose object holds optional
            // "impls" and "apis" string arrays. An absent array leaves that map empty.
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                JSONObject item = json.getJSONObject(name);
                Component component = new Component();
                JSONArray impls = item.optJSONArray("impls");
                for (int i = 0; impls != null && i < impls.length(); i++) {
                    // The module name is both key and value, so duplicate entries collapse into
                    // one.
                    component.getImpls().put(impls.getString(i), new ImplModule(impls.getString(i)));
                }
                JSONArray apis = item.optJSONArray("apis");
                for (int i = 0; apis != null && i < apis.length(); i++) {
                    component.getApis().put(apis.getString(i), new ApiModule(apis.getString(i)));
                }
                result.put(name, component);
            }
        } catch (Exception e) {
            // A missing asset or malformed JSON is logged. Components parsed before the failure
            // stay in the result.
            Log.w(TAG, "no components read", e);
        }
        return result;
    }
}
