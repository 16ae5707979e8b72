package com.bytedance.ttgame.core.lifecycle;

/**
 * The class the service map names for ILifecycleService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__LifecycleService extends LifecycleService {
}
