package com.android.ttcjpaysdk.base.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of an SDK service interface by name, as each optional module of the
 * SDK registers it. A module that is not in the build gives null.
 */
public class CJPayServiceManager {
    private static final CJPayServiceManager INSTANCE = new CJPayServiceManager();
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    static {
        IMPLEMENTATIONS.put(ICJPayH5Service.class.getName(), "com.android.ttcjpaysdk.base.h5.CJPayH5Service");
    }

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static CJPayServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T getIService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            String name = IMPLEMENTATIONS.get(clazz.getName());
            if (name == null) {
                return null;
            }
            try {
                service = Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
