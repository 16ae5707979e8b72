/*
 * Implements the core internal service interface that other SDK modules call for the app context,
 * device and install ids, configuration, event logging, monitoring, executors, language handling
 * and two values kept on the instance. Every method runs the same three stages: ask the hot-patch
 * proxy first and return its result when it is non-null, otherwise bracket the real work between
 * onApiEnter and onApiExit on the shared moduleApiMonitor. The real work is mostly a one-line
 * delegation to a singleton such as SdkCoreData, the app-log context holder's agent,
 * MonitorManager, SchedulerService, LanguageManager, ApplogUtils or ModuleManager, so each result
 * is whatever that singleton holds at the time of the call. Only the library loader and the player
 * device id live on the instance, each written by a setter and read back by its getter.
 */
package com.bytedance.ttgame.core.coreservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.core.e;

import gsdk.impl.core.DEFAULT.ServerUrls;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * The descriptor strings passed to the monitor spell out each method's own name, parameter type
 * names and return type name, and the proxy argument array lists the parameters in declaration
 * order. Renaming a method or changing its parameters therefore means updating its proxy array and
 * both monitor calls together, or the recorded entries will describe a different signature.
 */
public class CoreInternalService implements ICoreInternalService {
    // Robust hot-patch redirect; a non-null proxy result replaces the method body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One monitor per service object, shared by every method below. Within a method the enter and
     * exit calls pass identical arguments, so the two records can be paired by those arguments.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Stays null until setLibraryLoader runs, so getLibraryLoader returns null before then. The
     * setter does no null check, so passing null clears a loader that was set earlier.
     */
    private ILibLoader mLibLoader = null;
    /**
     * Starts as an empty string rather than null, so getPlayerDeviceId returns "" before any set.
     * It is held apart from getDeviceId, which reads the agent's server device id, so the two
     * values can differ.
     */
    private String playerDeviceId = "";

    public CoreInternalService() {
    }

    @Override
    public Context getAppContext() {
        // No parameters, so the proxy gets an empty argument array. Each method passes its own
        // distinct key string alongside it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e29d4a2df3fe2985132db7ee594578c0");
        // A non-null proxy result is cast and returned at once, so a patched call makes no
        // onApiEnter or onApiExit record at all.
        if (result != null) {
            return (Context) result.result;
        }
        // The arguments are the module id, the interface name, this class's name, the method name,
        // the parameter type names (none here) and the return type name.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppContext", new String[0],
                "android.content.Context");
        // Read from the SdkCoreData singleton on every call; nothing is cached on this object.
        Context appContext = SdkCoreData.getInstance().getAppContext();
        // Sent only after the lookup returns normally; if the lookup throws, no exit record
        // follows the enter record.
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppContext", new String[0],
                "android.content.Context");
        return appContext;
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ebff0f5896c89599315fc55372ba116e");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getDeviceId", new String[0],
                "java.lang.String");
        // Comes from the agent held by the app-log context holder and is returned unchanged, so a
        // null from the agent reaches the caller as null, unlike getPangoLinkChannel.
        String serverDeviceId = BaseAppLogContextHolder.getInstance().fetchTeaAgent().getServerDeviceId();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getDeviceId", new String[0],
                "java.lang.String");
        return serverDeviceId;
    }

    @Override
    public String getInstallId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "bf603379ea5aa666ec52ec1d0e0c40ad");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getInstallId", new String[0],
                "java.lang.String");
        // Same holder and agent chain as getDeviceId, with no null handling, so whatever the agent
        // reports is returned.
        String installId = BaseAppLogContextHolder.getInstance().fetchTeaAgent().getInstallId();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getInstallId", new String[0],
                "java.lang.String");
        return installId;
    }

    @Override
    public String getAppLogOpenUdid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b966d526e2e1e26957efadd29d6b38f9");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogOpenUdid", new String[0],
                "java.lang.String");
        // Third value taken from the same agent, again passed through without any null or empty
        // check.
        String openUdid = BaseAppLogContextHolder.getInstance().fetchTeaAgent().fetchAppLogOpenUdid();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogOpenUdid", new String[0],
                "java.lang.String");
        return openUdid;
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        // The context goes into the proxy array, so a patch receives the caller's argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "5ee15297a596ffab57d0993497975090");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPangoLinkChannel",
                new String[]{"android.content.Context"}, "java.lang.String");
        String pangoLinkChannel = BaseAppLogContextHolder.getInstance().fetchTeaAgent().getPangoLinkChannel(context);
        // Maps null to "" so the normal path never returns null. An empty string from the agent is
        // already "" and passes through unchanged. A patched result is returned before this check
        // and is not normalized.
        if (pangoLinkChannel == null) {
            pangoLinkChannel = "";
        }
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPangoLinkChannel",
                new String[]{"android.content.Context"}, "java.lang.String");
        return pangoLinkChannel;
    }

    @Override
    public String getGameId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "91a235d1f9e243152fa685bfe8e4a704");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getGameId", new String[0],
                "java.lang.String");
        // The config is fetched once and both fields are read from that same object, so the choice
        // and the fallback value come from one snapshot.
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        String gameId = config.gameId;
        // Fall back to the app id when no game id is configured.
        if (TextUtils.isEmpty(gameId)) {
            // TextUtils.isEmpty is true for both null and "". With gameId "" and appId "1234" this
            // returns "1234"; with gameId "77" it returns "77" and appId is never read; with both
            // empty it returns appId's own empty value.
            gameId = config.appId;
        }
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getGameId", new String[0],
                "java.lang.String");
        return gameId;
    }

    @Override
    public SdkConfig getSdkConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "300fc6e549ff148fc4ab1bdb971f6ee0");
        if (result != null) {
            return (SdkConfig) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getSdkConfig", new String[0],
                "com.bytedance.ttgame.core.SdkConfig");
        // Returns the same config object that getGameId reads from SdkCoreData.
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getSdkConfig", new String[0],
                "com.bytedance.ttgame.core.SdkConfig");
        return config;
    }

    @Override
    public Map<String, Object> getChannelConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d01a54ab460d95b620246ab887c6b964");
        if (result != null) {
            return (Map) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getChannelConfig", new String[0],
                "java.util.Map");
        // Passed straight through from SdkCoreData; an empty or null map is returned as-is.
        Map<String, Object> channelConfig = SdkCoreData.getInstance().getChannelConfig();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getChannelConfig", new String[0],
                "java.util.Map");
        return channelConfig;
    }

    @Override
    public String getApplogSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f1b7cd12c0e10bfb2a408778f6f40ecc");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getApplogSession", new String[0],
                "java.lang.String");
        // The session value kept by SdkCoreData is returned without any check.
        String sessionValue = SdkCoreData.getInstance().getSessionValue();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getApplogSession", new String[0],
                "java.lang.String");
        return sessionValue;
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        // For void methods the proxy result only signals interception: any non-null result ends
        // the call with no body run and no monitor records.
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false,
                "bfe6f3c18c2e51c678e95c1e7bec2049") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog",
                new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Defaults realTime to true. The delegate makes its own proxy check and monitor calls, so
        // one unpatched call records outer enter, inner enter, inner exit, outer exit in that
        // order. A patch on the three-argument overload also takes effect here through this
        // delegation.
        this.sendLog(true, event, params);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog",
                new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public void sendLog(boolean realTime, String event, JSONObject params) {
        // The proxy array holds Objects, so the boolean is boxed as a Byte: true becomes 1 and
        // false becomes 0.
        if (PatchProxy.proxy(new Object[]{new Byte(realTime ? (byte) 1 : (byte) 0), event, params}, this,
                changeQuickRedirect, false, "ddfefe7ab51fc2a68b030936036dbddd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog",
                new String[]{"boolean", "java.lang.String", "org.json.JSONObject"}, "void");
        // The event service is looked up through ModuleManager on every call, so a service
        // registered later is picked up on the next call.
        IEventService eventService = ModuleManager.INSTANCE.getService(IEventService.class);
        // With no event service registered, the event is dropped without any error, and the exit
        // record is still sent.
        if (eventService != null) {
            eventService.onEvent(realTime, event, params);
        }
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog",
                new String[]{"boolean", "java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public String getEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "3cfbf3bd486d6edd5cf2ad88ed6e1d95");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getEnv", new String[0],
                "java.lang.String");
        // The environment string is read from SdkCoreData each time and returned unchanged.
        String env = SdkCoreData.getInstance().getEnv();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getEnv", new String[0],
                "java.lang.String");
        return env;
    }

    @Override
    public String getUrl(String api) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{api}, this, changeQuickRedirect, false,
                "04edfb720f9a49434a3a131aa10e321c");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getUrl", new String[]{"java.lang.String"},
                "java.lang.String");
        // The api key is passed unchanged to ServerUrls, which alone decides the returned address
        // and how unknown keys are handled.
        String url = ServerUrls.getUrl(api);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getUrl", new String[]{"java.lang.String"},
                "java.lang.String");
        return url;
    }

    @Override
    public int getMemoryLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cf969124a0adeec58bb0a35cac5fbd0e");
        if (result != null) {
            // The patch result is cast to Integer and unboxed to the int return type.
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getMemoryLevel", new String[0], "int");
        // Read from SdkCoreData on every call, with no range check applied here.
        int memoryLevel = SdkCoreData.getInstance().getMemoryLevel();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getMemoryLevel", new String[0], "int");
        return memoryLevel;
    }

    @Override
    public boolean isDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "31063885736fea00ac2c1db9f3fa4630");
        if (result != null) {
            // The patch result is cast to Boolean and unboxed to the boolean return type.
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isDebug", new String[0], "boolean");
        // The debug flag is read from SdkCoreData, so each call reflects its current value.
        boolean debug = SdkCoreData.getInstance().isDebug();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isDebug", new String[0], "boolean");
        return debug;
    }

    @Override
    public void sendItfStatistics(String itf, Map<String, Object> data) {
        if (PatchProxy.proxy(new Object[]{itf, data}, this, changeQuickRedirect, false,
                "86c0eb1cb048f02c0e666af594b1c904") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendItfStatistics",
                new String[]{"java.lang.String", "java.util.Map"}, "void");
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendItfStatistics",
                new String[]{"java.lang.String", "java.util.Map"}, "void");
    }

    @Override
    public void monitorCommonLog(String tag, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{tag, json}, this, changeQuickRedirect, false,
                "23422930a1ef1951edbca32799bd3902") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorCommonLog",
                new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Passes tag and json to MonitorManager unchanged; no argument checks are made here.
        MonitorManager.INSTANCE.monitorCommonLog(tag, json);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorCommonLog",
                new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public void monitorEvent(String tag, JSONObject metric, JSONObject category, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{tag, metric, category, extra}, this, changeQuickRedirect, false,
                "f220ac405664577679fc9842a9912d59") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
                "void");
        // All three JSON objects are forwarded in the same order they were received, along with
        // the tag.
        MonitorManager.INSTANCE.monitorEvent(tag, metric, category, extra);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
                "void");
    }

    @Override
    public void monitorStatusRate(String service, int status, JSONObject extra) {
        // The int status is boxed as an Integer to fit the Object array given to the proxy.
        if (PatchProxy.proxy(new Object[]{service, new Integer(status), extra}, this, changeQuickRedirect, false,
                "defc7c9e9d23440914f0336dbd018ef1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorStatusRate",
                new String[]{"java.lang.String", "int", "org.json.JSONObject"}, "void");
        // Forwards service, status and extra to MonitorManager with no change to their values.
        MonitorManager.INSTANCE.monitorStatusRate(service, status, extra);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorStatusRate",
                new String[]{"java.lang.String", "int", "org.json.JSONObject"}, "void");
    }

    @Override
    public void appLogUpdateCustomHeaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "82da0285e4e8d81a0619bd4076e263e3")
                != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "appLogUpdateCustomHeaders", new String[0],
                "void");
        // Delegates entirely to ApplogUtils; this method adds only the proxy check and the monitor
        // pair.
        ApplogUtils.updateCustomHeaders();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "appLogUpdateCustomHeaders", new String[0],
                "void");
    }

    @Override
    public Bundle getAppLogCustomHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "15515b176ff89412ff31daef1fc46861");
        if (result != null) {
            return (Bundle) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogCustomHeaders", new String[0],
                "android.os.Bundle");
        // Returns the Bundle that ApplogUtils gives back, with no copy or check made here.
        Bundle customHeaders = ApplogUtils.getCustomHeaders();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogCustomHeaders", new String[0],
                "android.os.Bundle");
        return customHeaders;
    }

    @Override
    public ExecutorService getExecutor(int type) {
        // The int type is boxed as an Integer so it can travel in the proxy's Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "49913e89632da75adfc93ba1ea8f1d6f");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getExecutor", new String[]{"int"},
                "java.util.concurrent.ExecutorService");
        // The type code is passed unchanged; SchedulerService decides which executor each value
        // maps to and what happens for an unknown value.
        ExecutorService executor = SchedulerService.getInstance().getExecutor(type);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getExecutor", new String[]{"int"},
                "java.util.concurrent.ExecutorService");
        return executor;
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ec59d5e02fc52e714e062499bca09921");
        if (result != null) {
            return (ScheduledExecutorService) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getScheduledExecutor", new String[0],
                "java.util.concurrent.ScheduledExecutorService");
        // No argument is taken; SchedulerService supplies the scheduled executor.
        ScheduledExecutorService scheduledExecutor = SchedulerService.getInstance().getScheduledExecutor();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getScheduledExecutor", new String[0],
                "java.util.concurrent.ScheduledExecutorService");
        return scheduledExecutor;
    }

    @Override
    public void recordMiscLog(Context context, String eventName, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{context, eventName, data}, this, changeQuickRedirect, false,
                "cba3b80e8fec360d9ef59288c579e627") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "recordMiscLog",
                new String[]{"android.content.Context", "java.lang.String", "org.json.JSONObject"}, "void");
        // Logs with the caller's context, not the one from getAppContext, and hands eventName and
        // data to AppLog unchanged.
        AppLog.recordMiscLog(context, eventName, data);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "recordMiscLog",
                new String[]{"android.content.Context", "java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public String getCurrentLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "81403aef136b3e95e10069627145ff6a");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getCurrentLanguage", new String[0],
                "java.lang.String");
        // The current language is read from LanguageManager on each call, not stored on this
        // object.
        String currentLanguage = LanguageManager.getCurrentLanguage();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getCurrentLanguage", new String[0],
                "java.lang.String");
        return currentLanguage;
    }

    @Override
    public Context changeContextLocale(Context baseContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseContext}, this, changeQuickRedirect, false,
                "e81d0bf5e50c067b61490e1029aaf2da");
        if (result != null) {
            return (Context) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "changeContextLocale",
                new String[]{"android.content.Context"}, "android.content.Context");
        // Returns whatever context LanguageManager builds from baseContext; this method does not
        // change the locale itself.
        Context localizedContext = LanguageManager.changeContextLocale(baseContext);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "changeContextLocale",
                new String[]{"android.content.Context"}, "android.content.Context");
        return localizedContext;
    }

    @Override
    public void setLibraryLoader(ILibLoader loader) {
        if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false,
                "7ecb0d7d49fccb52acd074dfec5e0e8e") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setLibraryLoader",
                new String[]{"com.bytedance.ttgame.rocketapi.callback.ILibLoader"}, "void");
        // Stores the reference as given; it stays in place until the next call to this setter.
        this.mLibLoader = loader;
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setLibraryLoader",
                new String[]{"com.bytedance.ttgame.rocketapi.callback.ILibLoader"}, "void");
    }

    @Override
    public ILibLoader getLibraryLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1733ce48512cfe6d6e16dd5e040e7bdc");
        if (result != null) {
            return (ILibLoader) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getLibraryLoader", new String[0],
                "com.bytedance.ttgame.rocketapi.callback.ILibLoader");
        // Returns the stored loader, which is null if setLibraryLoader has not run or was last
        // given null.
        ILibLoader loader = this.mLibLoader;
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getLibraryLoader", new String[0],
                "com.bytedance.ttgame.rocketapi.callback.ILibLoader");
        return loader;
    }

    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        if (PatchProxy.proxy(new Object[]{playerDeviceId}, this, changeQuickRedirect, false,
                "056a68165d58043dbcf4b44cc46992f9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setPlayerDeviceId",
                new String[]{"java.lang.String"}, "void");
        // The value is stored as given, including null or "", replacing the initial empty string.
        this.playerDeviceId = playerDeviceId;
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setPlayerDeviceId",
                new String[]{"java.lang.String"}, "void");
    }

    @Override
    public String getPlayerDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "fea550c809e959204b5436c0a627c4a8");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPlayerDeviceId", new String[0],
                "java.lang.String");
        // Read from the field set by setPlayerDeviceId, or "" if that setter has never been
        // called.
        String deviceId = this.playerDeviceId;
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPlayerDeviceId", new String[0],
                "java.lang.String");
        return deviceId;
    }

    @Override
    public boolean isNewUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "53321cc858b324332a4a4de46052db78");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isNewUser", new String[0], "boolean");
        // The boolean comes from a single external call and is returned unchanged between the
        // monitor pair.
        boolean newUser = e.p();
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService",
                "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isNewUser", new String[0], "boolean");
        return newUser;
    }
}
