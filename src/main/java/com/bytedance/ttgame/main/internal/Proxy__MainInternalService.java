package com.bytedance.ttgame.main.internal;

/**
 * The class the service map names for IMainInternalService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__MainInternalService extends MainInternalService {
}
