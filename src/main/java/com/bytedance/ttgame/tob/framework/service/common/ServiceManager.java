/*
 * Keeps one process-wide instance per service interface and creates each lazily on its first
 * getService call. The first source is a config registered by a module register, then a
 * ServiceCreator, then a class named "<interface name>__ServiceConfig" loaded through ExtManager.
 * Module registers are found by asking ExtManager for module names and loading
 * "ModuleRegister__<name>". Their configs and lifecycle interfaces merge into the static
 * collections, and a module that succeeded is not loaded again. dispatchLifecycle loads modules
 * when needed, then passes a lifecycle string to each lifecycle service, creating it through
 * getService. Load listeners are one-shot callbacks fired by putService.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ServiceManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Instances keyed by the Class given to getService or registerService; ConcurrentHashMap
     * rejects null keys and values.
     */
    private static final ConcurrentHashMap<Class, IService> SERVICES = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, ServiceCreator<?>> SERVICE_CREATORS = new ConcurrentHashMap<>();
    /**
     * Filled only by loadServiceFromAssets. When two modules map the same interface, the module
     * loaded later replaces the earlier config.
     */
    private static final ConcurrentHashMap<Class, IServiceConfig<?>> SERVICE_CONFIGS = new ConcurrentHashMap<>();
    /**
     * One listener per class: registering a second one for the same class replaces the first.
     */
    private static final ConcurrentHashMap<Class, ServiceLoadListener> SERVICE_LOAD_LISTENERS = new ConcurrentHashMap<>();
    /**
     * Its emptiness is read as "modules not loaded yet" by the two-argument-free
     * dispatchLifecycle; duplicates across modules collapse because it is a set.
     */
    private static final CopyOnWriteArraySet<Class> LIFECYCLE_SERVICES = new CopyOnWriteArraySet<>();
    /**
     * Holds a name only after that module's register was created and both of its lists were merged
     * without an exception.
     */
    private static final CopyOnWriteArraySet<String> LOADED_MODULES = new CopyOnWriteArraySet<>();
    private static final String TAG = "ServiceManager";

    /**
     * Extensions added here reach module discovery only when loadServiceFromAssets runs again,
     * which happens when dispatchLifecycle runs with no lifecycle service known or with the flag
     * set.
     */
    public static void init(List<Extension> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, "fcc2771c9ecd4b62fc1d4c22a030c1b1") != null) {
            return;
        }
        ExtManager.getInstance().addExtensions(list);
    }

    /**
     * Loads modules only while no lifecycle service is known. For example, once the applog
     * register has added IAppLogInitService, later calls skip loading and only dispatch.
     */
    public static synchronized void dispatchLifecycle(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, "85dfcba480ce4f8caa9e00862d24ea58") != null) {
            return;
        }
        dispatchLifecycle(context, str, LIFECYCLE_SERVICES.isEmpty());
    }

    /**
     * Passing true rescans module names. Modules already in LOADED_MODULES are skipped, so only
     * new or previously failed names are processed; getService runs under this same
     * ServiceManager.class monitor, which Java locks allow to be re-entered.
     */
    public static synchronized void dispatchLifecycle(Context context, String str, boolean z) {
        if (PatchProxy.proxy(new Object[]{context, str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b73e428aa3460fe992ad5f0d6d33c1c8") != null) {
            return;
        }
        if (z) {
            loadServiceFromAssets(context);
        }
        Iterator<Class> it = LIFECYCLE_SERVICES.iterator();
        while (it.hasNext()) {
            Class next = it.next();
            try {
                ((ILifecycleService) getService(next)).onLifecycle(context, str);
            } catch (Exception e) {
                Log.w(TAG, "Dispatch lifecycle " + str + " to service " + next + " failed", e);
            }
        }
    }

    public static Collection<IService> getServices() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "0af70d2de53e2dd4fddad1db64083c1d");
        // A live view of the map's values: services created later appear in it.
        return proxy != null ? (Collection) proxy.result : SERVICES.values();
    }

    public static Map<Class, IService> getServicesMap() {
        // Returns the backing map itself, so writes through it skip load listeners just as
        // registerService does.
        return SERVICES;
    }

    public static <T extends IService> T getService(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, "98a27e53fed16561f6d9ca222a7c471c");
        if (proxy != null) {
            return (T) proxy.result;
        }
        // Lock-free fast path: a service already stored is returned without any locking.
        T t = (T) SERVICES.get(cls);
        if (t == null) {
            // Two threads can both miss above; re-reading under the lock keeps the second from
            // creating another instance through a config or creator.
            synchronized (ServiceManager.class) {
                t = (T) SERVICES.get(cls);
                if (t != null) {
                    return t;
                }
                IServiceConfig<?> iServiceConfig = SERVICE_CONFIGS.get(cls);
                if (iServiceConfig != null) {
                    // A config that returns null does not end the search, which falls through to
                    // the creator.
                    t = (T) iServiceConfig.newInstance();
                    if (t != null) {
                        putService(cls, t);
                        return t;
                    }
                }
                ServiceCreator<?> serviceCreator = SERVICE_CREATORS.get(cls);
                if (serviceCreator != null && (t = (T) serviceCreator.create()) != null) {
                    putService(cls, t);
                    return t;
                }
            }
            // The reflective fallback locks only on the requested interface's Class object.
            // Different services can therefore be created in parallel, while a repeated lookup of
            // the same one re-reads the map first.
            synchronized (cls) {
                t = (T) SERVICES.get(cls);
                if (t != null) {
                    return t;
                }
                // Null here stores nothing, so getService returns null and a later call tries
                // again.
                t = (T) tryGetByReflect(cls);
                if (t != null) {
                    putService(cls, t);
                }
            }
        }
        return t;
    }

    public static <T extends IService> void registerService(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, "b7998646174499f496ee4468751ee17d") != null) {
            return;
        }
        // Replaces any stored instance and does not notify a load listener, unlike lazy creation
        // through putService.
        SERVICES.put(cls, t);
    }

    public static <T> void registerService(Class<T> cls, ServiceCreator<T> serviceCreator) {
        if (PatchProxy.proxy(new Object[]{cls, serviceCreator}, null, changeQuickRedirect, true, "2ea6f285c5839e20dca7eb803e1b942e") != null) {
            return;
        }
        // The creator is used only when no instance is stored and no config yields one.
        SERVICE_CREATORS.put(cls, serviceCreator);
    }

    public static <T> void unregisterService(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, "2b5b42e7480182f21f0b83a312c12d9e") != null) {
            return;
        }
        // Removes the entry only while the class still maps to an instance equal to the given one,
        // so a replacement that was registered in between stays.
        SERVICES.remove(cls, t);
    }

    public static <T> void registerServiceLoadListener(Class<T> cls, ServiceLoadListener<T> serviceLoadListener) {
        if (PatchProxy.proxy(new Object[]{cls, serviceLoadListener}, null, changeQuickRedirect, true, "7c08c107c87508b54b26ec996bb00dd7") != null) {
            return;
        }
        // The listener fires only when putService stores this class. A service that is already
        // stored does not trigger it unless it is removed and created again.
        SERVICE_LOAD_LISTENERS.put(cls, serviceLoadListener);
    }

    private static synchronized void loadServiceFromAssets(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "4f284bf4974710272a46a8f85c9836df") != null) {
            return;
        }
        // Module names come from every extension, with duplicates already removed.
        String[] modules = ExtManager.getInstance().getModules(context);
        if (modules == null) {
            return;
        }
        for (String str : modules) {
            if (!LOADED_MODULES.contains(str)) {
                Log.i(TAG, "Start to init " + str + " service");
                try {
                    // The register class name is the prefix plus the module name. For example,
                    // "optional_applog_impl" yields ModuleRegister__optional_applog_impl. A null
                    // from loadClass makes newInstance throw NullPointerException, which is caught
                    // and logged, and the name stays unmarked.
                    Class<?> loadClass = ExtManager.getInstance().loadClass("com.bytedance.ttgame.tob.framework.service.common.ModuleRegister__" + str);
                    IModuleRegister iModuleRegister = (IModuleRegister) loadClass.newInstance();
                    for (Map.Entry<Class<? extends IService>, IServiceConfig<? extends IService>> entry : iModuleRegister.registerServices().entrySet()) {
                        SERVICE_CONFIGS.put(entry.getKey(), entry.getValue());
                    }
                    // If getLifecycleServices throws, the configs already copied above remain, but
                    // the module is not marked loaded and is processed again on the next scan.
                    LIFECYCLE_SERVICES.addAll(iModuleRegister.getLifecycleServices());
                    LOADED_MODULES.add(str);
                } catch (Exception e) {
                    Log.w(TAG, "Init " + str + " service failed", e);
                }
            }
        }
    }

    private static <T extends IService> void putService(Class<T> cls, T t) {
        if (PatchProxy.proxy(new Object[]{cls, t}, null, changeQuickRedirect, true, "4a2398e89f13bd3c293b8bb332e8609f") != null) {
            return;
        }
        // The instance is stored before the listener runs, so a listener that calls getService for
        // the same class gets this instance back. The listener runs while the caller's locks are
        // held.
        SERVICES.put(cls, t);
        ServiceLoadListener serviceLoadListener = SERVICE_LOAD_LISTENERS.get(cls);
        if (serviceLoadListener != null) {
            serviceLoadListener.onLoad(t);
            // Removing the listener after the call makes it one-shot.
            SERVICE_LOAD_LISTENERS.remove(cls);
        }
    }

    private static <T> T tryGetByReflect(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, "43d22a8d5d7ce6881f553aac221a3620");
        if (proxy != null) {
            return (T) proxy.result;
        }
        try {
            // For example, com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService becomes
            // com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService__ServiceConfig, the same
            // config class that the aweme module register uses.
            Object newInstance = ExtManager.getInstance().loadClass(String.format("%s__ServiceConfig", cls.getName())).newInstance();
            // A loaded class that is not an IServiceConfig yields null instead of a cast failure.
            if (newInstance instanceof IServiceConfig) {
                return (T) ((IServiceConfig) newInstance).newInstance();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
