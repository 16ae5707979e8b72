// Stand-in for part of the GPM performance-monitor library (not served): its configuration.
package com.bytedance.frameworks.gpm;

import java.util.Map;

public class GPMConfig {
    public enum Region { CN, SG, VA }

    public interface Logger {
        void debug(String tag, String msg);

        void error(String tag, String msg);

        void warn(String tag, String msg);
    }

    public interface SceneNotifier {
        void start(String uuid, String name);

        void end(String uuid, String name);
    }

    public interface Uploader {
        void upload(String type, String data);
    }

    public int aid;
    public String did = "";
    public Region region = Region.CN;
    public boolean test;
    public Map<String, String> parameter;
    public Logger logger;
    public SceneNotifier sceneNotifier;
    public Uploader uploader;

    public boolean getFPSSwitch() { return true; }
    public boolean getCPUSwitch() { return true; }
    public boolean getMemorySwitch() { return true; }
    public boolean getThreadSwitch() { return true; }
    public int getCpuInterval() { return 1000; }
    public int getMemoryInterval() { return 1000; }
    public int getThreadInterval() { return 1000; }
    public int getAID() { return aid; }
    public String getDID() { return did; }
    public Region getRegion() { return region; }
    public boolean isTest() { return test; }
    public Map<String, String> getParameter() { return parameter; }
    public Logger getLogger() { return logger; }
    public SceneNotifier getSceneNotifier() { return sceneNotifier; }
    public Uploader getUploader() { return uploader; }
}
