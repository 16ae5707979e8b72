/*
 * Static bridge between the app and the native "gpm" library: init stores the application context
 * and a GPMConfig, pushes the config's switches, intervals and app identity into native code,
 * starts it with the cache directory, then records device facts and custom parameters as global
 * info. The public log methods turn null strings into "" and forward to native entry points,
 * mostly under the built-in "sdk_scene" or "sdk_scene_report" ids. The private upload and
 * scene-notifier methods, and the logger helpers, hand work to objects held by the stored config.
 * Call init first: before it, context and config are null, so context-based getters get null,
 * logger output is dropped and uploads are refused. Every method except checkNullStr and getConfig
 * first offers the call to PatchProxy and returns early when a patch handles it.
 */
package com.bytedance.frameworks.gpm;

import android.content.Context;

import com.bytedance.frameworks.gpm.util.CPUUtil;
import com.bytedance.frameworks.gpm.util.DeviceUtil;
import com.bytedance.frameworks.gpm.util.GPUUtil;
import com.bytedance.frameworks.gpm.util.RAMUtil;
import com.bytedance.frameworks.gpm.util.ROMUtil;
import com.bytedance.frameworks.gpm.util.SystemUtil;
import com.bytedance.frameworks.gpm.util.ThreadUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class GPMMonitor {
    /**
     * Id that addParameter uses to group the device facts and custom parameters it logs.
     */
    private static final String GAME_SCENE = "game_scene";
    private static final String LOG_TAG = "gpm";
    /**
     * Default id for the two-id log overloads; the key-and-value logGlobalInfo overloads write
     * under both this and SDK_SCENE_REPORT.
     */
    private static final String SDK_SCENE = "sdk_scene";
    private static final String SDK_SCENE_REPORT = "sdk_scene_report";
    // Robust hotfix hook: every method first lets an installed patch handle the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context saved by init; stays null until init runs, and the build-version,
     * app-version and memory-usage getters pass it on as it is.
     */
    private static Context context = null;
    /**
     * Config saved by init; the logger, uploader and scene-notifier helpers read their
     * collaborators from it and do nothing useful while it is null.
     */
    private static GPMConfig config = null;

    static {
        // Runs when the class is first initialized, so native methods can bind before any call; if
        // the library cannot be loaded, the class fails to initialize and is not usable.
        System.loadLibrary("gpm");
    }

    public static String getDeviceBrand() {
        // PatchProxy is given the arguments (none here), a null target because the method is
        // static, and a fixed id string; a non-null result means a patch ran, and its value is
        // returned in place of the normal path.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "a680789ef2e8b1f0c81baa4287ebf0dc");
        if (result != null) {
            return (String) result.result;
        }
        return DeviceUtil.getBrand();
    }

    public static String getDeviceModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "d2d6325b43b8e3ba774524bc184b7f41");
        if (result != null) {
            return (String) result.result;
        }
        return DeviceUtil.getModel();
    }

    public static String getOS() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "d9ec70ed935dfb64fc9cc91f280e26a9");
        if (result != null) {
            return (String) result.result;
        }
        return DeviceUtil.getOS();
    }

    public static String getOSVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "fb2a8eaac7e5cf7b0f5000d667d0f7a0");
        if (result != null) {
            return (String) result.result;
        }
        return DeviceUtil.getOSVersion();
    }

    public static int getBuildVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "ad344b176fd8a4960e0c4b11a91c460b");
        if (result != null) {
            // A patch for an int getter must return an Integer: any other type fails the cast, and
            // a null value fails on unboxing.
            return (Integer) result.result;
        }
        // Reads the context saved by init, so this result depends on init having run.
        return SystemUtil.getVersionCode(context);
    }

    public static String getAppVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "f68384d6acadf40c9c2ca4c32d94d28b");
        if (result != null) {
            return (String) result.result;
        }
        return SystemUtil.getVersionName(context);
    }

    public static String getSDKVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "38ed7d27f4ea382e091653d3dfb8c7af");
        if (result != null) {
            return (String) result.result;
        }
        return SystemUtil.getSDKVersion();
    }

    public static int getCPUMaxFreq() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "05ac3a2dccc2e9fe810059324cab0c71");
        if (result != null) {
            return (Integer) result.result;
        }
        return CPUUtil.getMaxFreq();
    }


    public static int getCPUCores() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "92679bb18d4e91e02ecd88d279b4cd67");
        if (result != null) {
            return (Integer) result.result;
        }
        return CPUUtil.getCores();
    }

    public static String getCPUModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "1b6191736024c40aa12d05e576c5a0d2");
        if (result != null) {
            return (String) result.result;
        }
        return CPUUtil.getModel();
    }

    public static String getGPUVendor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "d824015d67c002d2bfd2e6ebfb031919");
        if (result != null) {
            return (String) result.result;
        }
        return GPUUtil.getVendor();
    }

    public static String getGPUModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "c3916ba0b2b8aa18969f8211a29772b5");
        if (result != null) {
            return (String) result.result;
        }
        return GPUUtil.getModel();
    }

    public static String getGLExtensions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "66e19e32f3b05a2fa72df19a7eae1bb9");
        if (result != null) {
            return (String) result.result;
        }
        return GPUUtil.getExtensions();
    }

    public static int getRAMSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "08dff11c24268e7e91976581b936a34c");
        if (result != null) {
            return (Integer) result.result;
        }
        return RAMUtil.getSize();
    }

    public static int getROMSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "72635c2a100df9ffece4b267cead8add");
        if (result != null) {
            return (Integer) result.result;
        }
        return ROMUtil.getTotalSize();
    }

    public static int getROMSizeAvail() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "dc21f8615e7a70fa11fd3f450b39c376");
        if (result != null) {
            return (Integer) result.result;
        }
        return ROMUtil.getAvailSize();
    }

    public static String getResolution() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "e2edde72339bac422f45e377caf0a8e3");
        if (result != null) {
            return (String) result.result;
        }
        return DeviceUtil.getResolution();
    }

    /**
     * Throws IllegalArgumentException when either argument is null. A second call replaces the
     * saved context and config and sends all settings and global info to native code again.
     */
    public static void init(Context c, GPMConfig con) {
        if (PatchProxy.proxy(new Object[]{c, con}, null, changeQuickRedirect, true,
            "92233d9ce5aa4832a173db6436055290") != null) {
            return;
        }
        if (c == null || con == null) {
            throw new IllegalArgumentException("Must set non null context and config");
        }

        // Keeps the application context rather than the one passed in, so a short-lived component
        // such as an Activity is not held by this static field.
        context = c.getApplicationContext();
        config = con;

        // The native setters for switches, intervals and app identity run before cxxInit, and
        // global info is logged only after it; keep that order when adding steps.
        cxxSetSwitch(config.getFPSSwitch(), config.getCPUSwitch(), config
            .getMemorySwitch(), config.getThreadSwitch());
        cxxSetInterval(config.getCpuInterval(), config.getMemoryInterval(), config
            .getThreadInterval());
        // The region goes over as its enum ordinal, so reordering the region constants changes the
        // number native code receives.
        cxxSetAPP(config.getAID(), config.getRegion().ordinal(), config.getDID());

        cxxInit(context.getCacheDir().getAbsolutePath());

        // addParameter reads the getters above, several of which need the context saved a few
        // lines earlier.
        addParameter(config.getParameter());

        // Goes through the two-id int overload, so "is_test" is written under both "sdk_scene" and
        // "sdk_scene_report" as 1 or 0.
        logGlobalInfo("is_test", config.isTest() ? 1 : 0);
    }

    /**
     * Logs fixed device facts under "game_scene" and then each entry of the config's parameter map
     * under the same id; a null map logs only the fixed facts.
     */
    private static void addParameter(Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true,
            "82f8f7af8b0886a2c4aa529367b1a555") != null) {
            return;
        }
        logGlobalInfo(GAME_SCENE, "device_brand", getDeviceBrand());
        logGlobalInfo(GAME_SCENE, "device_model", getDeviceModel());
        logGlobalInfo(GAME_SCENE, "os", getOS());
        logGlobalInfo(GAME_SCENE, "os_version", getOSVersion());
        // Build version is turned into a string and takes the string overload, while the CPU, RAM
        // and ROM numbers below take the int overload.
        logGlobalInfo(GAME_SCENE, "build_version", String.valueOf(getBuildVersion()));
        logGlobalInfo(GAME_SCENE, "app_version", getAppVersion());
        logGlobalInfo(GAME_SCENE, "cpu_max_freq", getCPUMaxFreq());
        logGlobalInfo(GAME_SCENE, "cpu_cores", getCPUCores());
        logGlobalInfo(GAME_SCENE, "cpu_model", getCPUModel());
        logGlobalInfo(GAME_SCENE, "ram_size", getRAMSize());
        logGlobalInfo(GAME_SCENE, "rom_size", getROMSize());
        logGlobalInfo(GAME_SCENE, "resolution", getResolution());

        // Custom entries are logged after the built-in facts in the map's iteration order; a key
        // such as "os" is sent a second time with the custom value, and what native code does with
        // a repeated key is decided there.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                logGlobalInfo(GAME_SCENE, entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static GPMConfig getConfig() {
        return config;
    }

    /**
     * Wrapper around HttpUtil.get that a patch can replace; the four strings pass through
     * unchanged.
     */
    public static  String httpGet(String url, String headers, String cookies, String agent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers, cookies, agent}, null,
            changeQuickRedirect, true, "ab8aa965fcfbf9d18fd101120197e40e");
        if (result != null) {
            return (String) result.result;
        }
        return HttpUtil.get(url, headers, cookies, agent);
    }

    /**
     * Wrapper around HttpUtil.uploadFile that a patch can replace; all five arguments pass through
     * unchanged.
     */
    public static String httpUploadFile(String url, String filePath, String cookies,
        String fileName, String agent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, filePath, cookies, fileName, agent}, null,
            changeQuickRedirect, true, "aa5d8f79ed498e2db184d87a78362f03");
        if (result != null) {
            return (String) result.result;
        }
        return HttpUtil.uploadFile(url, filePath, cookies, fileName, agent);
    }

    public static String getCPUUsage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "4128f825a8685236fe039b5517326257");
        if (result != null) {
            return (String) result.result;
        }
        return CPUUtil.getUsage();
    }

    public static String getMemoryUsage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "cedb1f4f5e00debccb1cfc1e8c46cb9f");
        if (result != null) {
            return (String) result.result;
        }
        // Uses the saved context, so the result depends on init having run.
        return RAMUtil.getUsage(context);
    }

    public static int getThreadCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "f1b9aaf3373eaf821f24bb8033bd4266");
        if (result != null) {
            return (Integer) result.result;
        }
        return ThreadUtil.getCount();
    }

    public static String getTIDs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "24cca630f0d947f7767900de238e8810");
        if (result != null) {
            return (String) result.result;
        }
        return ThreadUtil.getTIDs();
    }

    /**
     * Passes type and data to the uploader from the saved config; when config or uploader is
     * missing the data is dropped and only an error is logged.
     */
    private static void upload(String type, String data) {
        if (PatchProxy.proxy(new Object[]{type, data}, null, changeQuickRedirect, true,
            "665324ce5b52c97fd2b2606485295fe8") != null) {
            return;
        }
        // When config itself is null the loge call below also prints nothing, because loge reads
        // the logger from the same config.
        if (config == null || config.getUploader() == null) {
            loge("uploader is null");
            return;
        }

        config.getUploader().upload(type, data);
    }

    /**
     * Passes a scene start to the config's scene notifier, or logs an error and returns when
     * config or notifier is missing.
     */
    private static void notifySceneStart(String uuid, String name) {
        if (PatchProxy.proxy(new Object[]{uuid, name}, null, changeQuickRedirect, true,
            "615c8e91e0b740c1f4c481567b9a251a") != null) {
            return;
        }
        if (config == null || config.getSceneNotifier() == null) {
            loge("sceneNotifier is null");
            return;
        }

        config.getSceneNotifier().start(uuid, name);
    }

    /**
     * Same checks as notifySceneStart, but calls end on the notifier.
     */
    private static void notifySceneEnd(String uuid, String name) {
        if (PatchProxy.proxy(new Object[]{uuid, name}, null, changeQuickRedirect, true,
            "1834500993a1b8ff4e5eff25444a022f") != null) {
            return;
        }
        if (config == null || config.getSceneNotifier() == null) {
            loge("sceneNotifier is null");
            return;
        }

        config.getSceneNotifier().end(uuid, name);
    }

    /**
     * Writes one int under both built-in ids; for example logGlobalInfo("fps", 60) leads to
     * cxxLogGlobalInfoInt("sdk_scene", "fps", 60) and then cxxLogGlobalInfoInt("sdk_scene_report",
     * "fps", 60).
     */
    public static void logGlobalInfo(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, null, changeQuickRedirect, true,
            "9b52eeac71b5c877740c4e6d9608edcf") != null) {
            return;
        }
        logGlobalInfo(SDK_SCENE, key, value);
        logGlobalInfo(SDK_SCENE_REPORT, key, value);
    }

    /**
     * A null uuid or key reaches native code as "", so logGlobalInfo(null, "k", 1) sends ("", "k",
     * 1).
     */
    public static void logGlobalInfo(String uuid, String key, int value) {
        if (PatchProxy.proxy(new Object[]{uuid, key, new Integer(value)}, null, changeQuickRedirect, true,
            "5a97a24e2a79a68333189d4184a0e888") != null) {
            return;
        }
        cxxLogGlobalInfoInt(checkNullStr(uuid), checkNullStr(key), value);
    }

    /**
     * String form of the two-id write: each call leads to two cxxLogGlobalInfoStr calls, one per
     * built-in id.
     */
    public static void logGlobalInfo(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true,
            "512e27c6954cbd0b2dc3b2a454d03c11") != null) {
            return;
        }
        logGlobalInfo(SDK_SCENE, key, value);
        logGlobalInfo(SDK_SCENE_REPORT, key, value);
    }

    /**
     * All three strings are replaced by "" when null, so a null value is stored as an empty
     * string, not skipped.
     */
    public static void logGlobalInfo(String uuid, String key, String value) {
        if (PatchProxy.proxy(new Object[]{uuid, key, value}, null, changeQuickRedirect, true,
            "b0bbd8448538e08445e58b3d47ac15f6") != null) {
            return;
        }
        cxxLogGlobalInfoStr(checkNullStr(uuid), checkNullStr(key), checkNullStr(value));
    }

    /**
     * The three-argument forms of logSceneInfo, logSceneStart and logSceneEnd use "sdk_scene" as
     * the id; only logSceneReport uses "sdk_scene_report".
     */
    public static void logSceneInfo(String name, String key, int value) {
        if (PatchProxy.proxy(new Object[]{name, key, new Integer(value)}, null, changeQuickRedirect, true,
            "066e5fb1bad329a692d135703489ab1e") != null) {
            return;
        }
        logSceneInfo(SDK_SCENE, name, key, value);
    }

    public static void logSceneInfo(String uuid, String name, String key, int value) {
        if (PatchProxy.proxy(new Object[]{uuid, name, key, new Integer(value)}, null, changeQuickRedirect, true,
            "cb485de6a0fce16baa03ace7654aba30") != null) {
            return;
        }
        cxxLogSceneInfoInt(checkNullStr(uuid), checkNullStr(name), checkNullStr(key), value);
    }

    public static void logSceneInfo(String name, String key, String value) {
        if (PatchProxy.proxy(new Object[]{name, key, value}, null, changeQuickRedirect, true,
            "cf2549efed7063553c71686cf03a7572") != null) {
            return;
        }
        logSceneInfo(SDK_SCENE, name, key, value);
    }

    /**
     * Each of the four strings becomes "" when null before the native call.
     */
    public static void logSceneInfo(String uuid, String name, String key, String value) {
        if (PatchProxy.proxy(new Object[]{uuid, name, key, value}, null, changeQuickRedirect, true,
            "173fa48ea1e66b9efa202aa593c8c3c7") != null) {
            return;
        }
        cxxLogSceneInfoStr(checkNullStr(uuid), checkNullStr(name), checkNullStr(key), checkNullStr(value));
    }

    public static void logSceneStart(String name) {
        if (PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true,
            "231dbc37569fbc99026c00aea97bb97d") != null) {
            return;
        }
        logSceneStart(SDK_SCENE, name);
    }

    /**
     * Nothing in this method pairs a start with an end; a matching logSceneEnd must use the same
     * uuid and name.
     */
    public static void logSceneStart(String uuid, String name) {
        if (PatchProxy.proxy(new Object[]{uuid, name}, null, changeQuickRedirect, true,
            "1169f97663cbbaed31c2919bbacef5d3") != null) {
            return;
        }
        cxxLogSceneStart(checkNullStr(uuid), checkNullStr(name));
    }

    public static void logSceneEnd(String name, boolean ok) {
        // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{name, new Byte(ok ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
            true, "70517d65744c403fbfb8ed8de520d4be") != null) {
            return;
        }
        logSceneEnd(SDK_SCENE, name, ok);
    }

    public static void logSceneEnd(String uuid, String name, boolean ok) {
        if (PatchProxy.proxy(new Object[]{uuid, name, new Byte(ok ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, "5bdabe1e3e16b10c73368391d619054a") != null) {
            return;
        }
        // In test mode RAM debug info is printed before the scene is closed, so it comes out
        // before the native end call.
        if (config != null && config.isTest()) {
            RAMUtil.printDebugInfo();
        }

        cxxLogSceneEnd(checkNullStr(uuid), checkNullStr(name), ok);
    }

    /**
     * Copies the map into a JSONObject and sends its text under "sdk_scene_report" with the name,
     * "" when null. Any Throwable, such as a null map or a value JSONObject refuses, is caught and
     * logged through loge, which prints nothing without a configured logger, and nothing is sent.
     */
    public static void logSceneReport(String name, Map<String, Object> jsonObject) {
        if (PatchProxy.proxy(new Object[]{name, jsonObject}, null, changeQuickRedirect, true,
            "4284f72f5fcbb255a317067ed8594e18") != null) {
            return;
        }
        try {
            String reportName = checkNullStr(name);
            JSONObject jsonObject1 = new JSONObject();
            // Keys are copied one by one through put, so nested maps or lists are converted or
            // rejected by JSONObject's own rules.
            Iterator iterator = jsonObject.keySet().iterator();
            while(iterator.hasNext()) {
                String key = (String) iterator.next();
                jsonObject1.put(key, jsonObject.get(key));
            }
            // The id is fixed here; callers cannot choose another id for a report.
            cxxLogSceneReport(SDK_SCENE_REPORT, reportName, jsonObject1.toString());
        } catch (Throwable throwable) {
            loge("scene report error:" + throwable.toString());
        }
    }

    public static void logFrameEnd() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "282625e819abc39cddf417bf39c40177") != null) {
            return;
        }
        // Forwards straight to native code with no arguments and no Java-side state.
        cxxLogFrameEnd();
    }

    public static void logMemoryUsage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "ba2956939474fe7c050799c3492b3a3e") != null) {
            return;
        }
        cxxLogMemoryUsage();
    }

    /**
     * Debug, error and warning output all use the "gpm" tag and are silently dropped until a
     * config with a logger is set.
     */
    public static void logd(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true,
            "7915fb68f18ba22a4e51a3b9a5ff71af") != null) {
            return;
        }
        if (config != null && config.getLogger() != null) {
            config.getLogger().debug(LOG_TAG, msg);
        }
    }

    public static void loge(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true,
            "9d81e916e662c1f56883596d2413a69c") != null) {
            return;
        }
        if (config != null && config.getLogger() != null) {
            config.getLogger().error(LOG_TAG, msg);
        }
    }

    public static void logw(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true,
            "7fa9d585f7bd5d3f345373fcf91b094d") != null) {
            return;
        }
        if (config != null && config.getLogger() != null) {
            config.getLogger().warn(LOG_TAG, msg);
        }
    }

    /**
     * Maps null to "" and leaves every other string as it is, including "".
     */
    private static String checkNullStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * Receives the absolute cache directory path from init.
     */
    static native void cxxInit(String path);

    static native void cxxSetSwitch(boolean fps, boolean cpu, boolean memory, boolean thread);

    static native void cxxSetInterval(int cpu, int memory, int thread);

    /**
     * Called only from init; the region is the enum ordinal and did is passed without a null
     * check.
     */
    static native void cxxSetAPP(int aid, int region, String did);

    /**
     * Every Java caller of the log entry points from here to cxxLogSceneReport passes uuid, name
     * and key through checkNullStr, or passes a built-in id.
     */
    static native void cxxLogGlobalInfoInt(String uuid, String key, int value);

    static native void cxxLogGlobalInfoStr(String uuid, String key, String value);

    static native void cxxLogSceneInfoInt(String uuid, String name, String key, int value);

    static native void cxxLogSceneInfoStr(String uuid, String name, String key, String value);

    static native void cxxLogSceneStart(String uuid, String name);

    static native void cxxLogSceneEnd(String uuid, String name, boolean ok);

    /**
     * json is always the output of JSONObject.toString, built in logSceneReport.
     */
    static native void cxxLogSceneReport(String uuid, String name, String json);

    static native void cxxLogFrameEnd();

    static native void cxxLogMemoryUsage();
}
