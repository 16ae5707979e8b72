package com.bytedance.ttgame.core.net;

/**
 * The class the service map names for INetService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__NetService extends NetService {
}
