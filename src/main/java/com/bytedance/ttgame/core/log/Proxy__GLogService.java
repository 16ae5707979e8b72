package com.bytedance.ttgame.core.log;

/**
 * The class the service map names for IGLogService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__GLogService extends GLogService {
}
