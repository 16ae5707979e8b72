package com.bytedance.ttgame.core.sdkmonitor;

/**
 * The class the service map names for ISdkMonitorLogService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__SdkMonitorLogService extends SdkMonitorLogService {
}
