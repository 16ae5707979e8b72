package com.bytedance.ttgame.core.event;

/**
 * The class the service map names for IEventService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__EventService extends EventService {
}
