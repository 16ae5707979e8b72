/*
 * Adapts IGPMService to GPMMonitor's static calls. The first call probes GPMMonitor.getConfig once
 * and caches whether it worked, and every later GPMMonitor call is skipped if it failed. Cost
 * stages keep their start time in costStarts under an eventType/name/stage key until
 * monitorCostEnd removes it. monitorCost, the stage reports, the rate calls and monitorReport each
 * build one flat map with event_type added. That map is sent as a scene report under name.
 */
package com.bytedance.ttgame.module.gpm;

import com.bytedance.frameworks.gpm.GPMMonitor;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gpm.api.IGPMService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the calls on to GPMMonitor. Where its native library (libgpm) cannot load, GPMMonitor
 * cannot run at all: the getters then answer empty values and the reports are dropped, as on a
 * device without the library.
 */
public class GPMService implements IGPMService {
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** Start times of the running cost stages, by event type, name and stage. */
    private final Map<String, Long> costStarts = new ConcurrentHashMap<>();

    /**
     * Null until the first probe. It is static, so every instance shares one probe result.
     */
    private static Boolean available;

    /**
     * Synchronized so that concurrent first calls probe only once. Throwable is caught because a
     * native library that fails to load raises an Error, not an Exception.
     */
    private static synchronized boolean available() {
        if (available == null) {
            try {
                GPMMonitor.getConfig();
                available = true;
            } catch (Throwable t) {
                available = false;
            }
        }
        return available;
    }

    @Override
    public String getCPUModel() {
        // When GPMMonitor is unavailable, the getters answer an empty string or 0 instead of
        // calling it.
        return available() ? GPMMonitor.getCPUModel() : "";
    }

    @Override
    public String getGLExtensions() {
        return available() ? GPMMonitor.getGLExtensions() : "";
    }

    @Override
    public String getGPUModel() {
        return available() ? GPMMonitor.getGPUModel() : "";
    }

    @Override
    public int getRAMSize() {
        return available() ? GPMMonitor.getRAMSize() : 0;
    }

    @Override
    public void logMemoryUsage() {
        if (available()) {
            GPMMonitor.logMemoryUsage();
        }
    }

    @Override
    public void logSceneEnd(String eventType, String name) {
        // The two-argument form counts the scene as a success.
        logSceneEnd(eventType, name, true);
    }

    @Override
    public void logSceneEnd(String eventType, String name, boolean success) {
        if (available()) {
            GPMMonitor.logSceneEnd(eventType, name, success);
        }
    }

    @Override
    public void logSceneInfo(String eventType, String name, String key, int value) {
        if (available()) {
            GPMMonitor.logSceneInfo(eventType, name, key, value);
        }
    }

    @Override
    public void logSceneInfo(String eventType, String name, String key, String value) {
        if (available()) {
            GPMMonitor.logSceneInfo(eventType, name, key, value);
        }
    }

    /** The scene's custom info is logged as its scene info. */
    @Override
    public void logSceneStart(String eventType, String name, Map customSceneInfo) {
        if (!available()) {
            return;
        }
        GPMMonitor.logSceneStart(eventType, name);
        // Each custom entry becomes string scene info through String.valueOf. A null value is
        // therefore sent as the text null.
        if (customSceneInfo != null) {
            for (Object key : customSceneInfo.keySet()) {
                GPMMonitor.logSceneInfo(eventType, name, String.valueOf(key), String.valueOf(customSceneInfo.get(key)));
            }
        }
    }

    @Override
    public void monitorCost(String eventType, String name, long time, Map customSceneInfo) {
        Map<String, Object> values = report(eventType, customSceneInfo);
        // time is taken as given, not measured, and it overwrites any cost key in customSceneInfo.
        values.put("cost", time);
        send(name, values);
    }

    @Override
    public void monitorCostStart(String eventType, String name, String stage, Map customSceneInfo) {
        // The parts are joined with slashes, so (boot, init, sdk) is stored as boot/init/sdk. A
        // repeated start overwrites the earlier time. customSceneInfo is not kept.
        costStarts.put(eventType + "/" + name + "/" + stage, System.currentTimeMillis());
    }

    /** Reports the time since the stage started, and starts it again. */
    @Override
    public void monitorCostStage(String eventType, String name, String stage) {
        // put returns the previous start and stores the new one in one step. So start at 1000 and
        // stage at 1400 report 400, and the next stage measures from about 1400.
        Long start = costStarts.put(eventType + "/" + name + "/" + stage, System.currentTimeMillis());
        // Without an earlier start, a stage call only begins timing and reports nothing.
        if (start != null) {
            Map<String, Object> values = report(eventType, null);
            values.put("stage", stage);
            values.put("cost", System.currentTimeMillis() - start);
            send(name, values);
        }
    }

    /** Reports the time since monitorCostStart; a stage that never started reports nothing. */
    @Override
    public void monitorCostEnd(String eventType, String name, String stage, Map customSceneInfo) {
        // remove ends the timing, so a second end for the same key reports nothing.
        Long start = costStarts.remove(eventType + "/" + name + "/" + stage);
        if (start != null) {
            Map<String, Object> values = report(eventType, customSceneInfo);
            values.put("stage", stage);
            values.put("cost", System.currentTimeMillis() - start);
            send(name, values);
        }
    }

    @Override
    public void monitorRateFailed(String eventType, String name, Map values) {
        Map<String, Object> report = report(eventType, values);
        // A success of 0 here, or 1 below, overwrites any success key the caller passed.
        report.put("success", 0);
        send(name, report);
    }

    @Override
    public void monitorRateSuccess(String eventType, String name, Map values) {
        Map<String, Object> report = report(eventType, values);
        report.put("success", 1);
        send(name, report);
    }

    @Override
    public void monitorReport(String eventType, String name, Map values) {
        send(name, report(eventType, values));
    }

    private static Map<String, Object> report(String eventType, Map values) {
        // A fresh map is built, so the caller's map is only read. Keys become strings, and
        // event_type, written last, overrides a caller's own event_type.
        Map<String, Object> report = new HashMap<>();
        if (values != null) {
            for (Object key : values.keySet()) {
                report.put(String.valueOf(key), values.get(key));
            }
        }
        report.put("event_type", eventType);
        return report;
    }

    private static void send(String name, Map<String, Object> values) {
        if (available()) {
            // When GPMMonitor is unavailable, reports are dropped, not queued, although stage
            // timings are still kept.
            GPMMonitor.logSceneReport(name, values);
        }
    }
}
