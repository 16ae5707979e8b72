package com.bytedance.ttgame.core.cache;

/**
 * The class the service map names for ICacheService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__CacheService extends CacheService {
}
