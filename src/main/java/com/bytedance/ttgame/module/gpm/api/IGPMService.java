/*
 * The contract GPMService fulfils: device queries, scene logging keyed by eventType and name, and
 * cost and rate reports. Their extra maps are raw Maps with keys and values of any type, and they
 * may be null.
 */
package com.bytedance.ttgame.module.gpm.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/**
 * Game performance monitoring: device facts and the scenes and costs the game reports.
 * eventType names the group a scene is filed under.
 */
public interface IGPMService extends IModuleApi {
    String getCPUModel();

    String getGLExtensions();

    String getGPUModel();

    int getRAMSize();

    void logMemoryUsage();

    /**
     * In GPMService this form is the same as passing success as true.
     */
    void logSceneEnd(String eventType, String name);

    void logSceneEnd(String eventType, String name, boolean success);

    void logSceneInfo(String eventType, String name, String key, int value);

    void logSceneInfo(String eventType, String name, String key, String value);

    void logSceneStart(String eventType, String name, Map customSceneInfo);

    void monitorCost(String eventType, String name, long time, Map customSceneInfo);

    /**
     * A stage is matched by eventType, name and stage together. monitorCostStart must come first,
     * or end and stage calls report nothing.
     */
    void monitorCostEnd(String eventType, String name, String stage, Map customSceneInfo);

    void monitorCostStage(String eventType, String name, String stage);

    void monitorCostStart(String eventType, String name, String stage, Map customSceneInfo);

    void monitorRateFailed(String eventType, String name, Map values);

    void monitorRateSuccess(String eventType, String name, Map values);

    void monitorReport(String eventType, String name, Map values);
}
