package com.bytedance.ttgame.core.gamesdkconfig;

/**
 * The class the service map names for IGameSdkConfigService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__GameSdkConfigService extends GameSdkConfigService {
}
