// Stand-in for the in-house service registry (com.bytedance.news.common.service.manager, not
// served): one implementation per interface.
package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> cls, T service) {
        SERVICES.put(cls, service);
    }

}
