package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager;
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

/*
 * Channel methods that wrap battery, debug and sandbox flags, screen and window
 * brightness, user account lookups and protocol checks, each reporting entry and
 * exit to the API monitor. Every method first gives a hot patch the chance to
 * replace it.
 */
public class BaseCnChannel implements IRocketCnApi {

    /**
     * Every method passes this hook to PatchProxy.proxy. A non-null result means a patch handled
     * the call, and the method returns at once without touching the monitor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IAccountService accountService;
    private IProtocolService protocolService;


    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();


    /**
     * Unregisters the battery receiver through Manager. Only the monitor bracketing is added here.
     */
    @Override
    public void batteryUnregisterReceiver(Context context) {
        // The hex string identifies this method to the patch runtime. Every method here passes a
        // different one, so a copied method needs its own.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "95121c7911c6ff6ba52cdeea020aca7c") != null) {
            return;
        }
        // Enter and exit bracket the real call with identical arguments: module key, interface,
        // class, method name, parameter type names and return type name. If the wrapped call
        // throws, the exit is never recorded.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","batteryUnregisterReceiver",new String[]{"android.content.Context"},"void");
        Manager.batteryUnregisterReceiver(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","batteryUnregisterReceiver",new String[]{"android.content.Context"},"void");
    }

    /**
     * The unit and range of the level are whatever Manager.getBatteryLevel returns. Nothing here
     * scales it.
     */
    @Override
    public double getBatteryLevel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8a887c08937626b6c4b5a154897ef787");
        if (result != null) {
            // The patch result is cast and unboxed. A patch returning null or a non-Double value
            // makes this throw instead of falling through to the real call.
            return (Double) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getBatteryLevel",new String[]{"android.content.Context"},"double");
        double batteryLevel = Manager.getBatteryLevel(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getBatteryLevel",new String[]{"android.content.Context"},"double");
        return batteryLevel;
    }

    /**
     * Turns the debug flag on or off. Passing false always calls stopDebug, whether or not debug
     * was started.
     */
    @Override
    public void setDebug(Context context, boolean flag) {
        // The boolean goes to the patch as a Byte, 1 for true and 0 for false, so a patch must
        // read it in that form.
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "058039eb305fef85a5490fff8c170aad") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setDebug",new String[]{"android.content.Context","boolean"},"void");
        if (flag) {
            DebugFlagManager.get().startDebug(context);
        } else {
            DebugFlagManager.get().stopDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setDebug",new String[]{"android.content.Context","boolean"},"void");
    }

    /**
     * The flag and the host URL are set together in one call, so switching off still passes a host
     * through.
     */
    @Override
    public void setBoe(Context context, boolean flag, String hosturl) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0), hosturl}, this, changeQuickRedirect, false, "1cb31edeb0baf9f0bd0f32773d2711a7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setBoe",new String[]{"android.content.Context","boolean","java.lang.String"},"void");
        DebugFlagManager.get().setBoeflag(context, flag, hosturl);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setBoe",new String[]{"android.content.Context","boolean","java.lang.String"},"void");
    }

    /**
     * Turns the sandbox flag on or off. The state is read back through isSandboxEnable.
     */
    @Override
    public void setSandbox(Context context, boolean flag) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "87bfa2bea2de249a8d0391bac68e1e3f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSandbox",new String[]{"android.content.Context","boolean"},"void");
        if (flag) {
            DebugFlagManager.get().startSandBox(context);
        } else {
            DebugFlagManager.get().stopSandBox(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSandbox",new String[]{"android.content.Context","boolean"},"void");
    }

    /**
     * Turns the RN debug flag on or off. The state is read back through isRNDebugEnable.
     */
    @Override
    public void setRNDebugEnable(Context context, boolean flag) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8bf599211d7919d6175b6b0cbc6f8626") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setRNDebugEnable",new String[]{"android.content.Context","boolean"},"void");
        if (flag) {
            DebugFlagManager.get().startRnDebug(context);
        } else {
            DebugFlagManager.get().stopRnDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setRNDebugEnable",new String[]{"android.content.Context","boolean"},"void");
    }

    @Override
    public boolean isDebugEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98270051a7bd8e10f6e5f85fccac2376");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isDebugEnable",new String[]{},"boolean");
        // Unlike the other flag getters, this asks the main internal service rather than
        // DebugSwitchInfo and needs no Context. The service is looked up on every call.
        boolean debug = ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isDebugEnable",new String[]{},"boolean");
        return debug;
    }

    /**
     * Reads the flag that setBoe sets, through DebugSwitchInfo with the given Context.
     */
    @Override
    public boolean isBOEEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a452e2f4fb7ff5948f6d6bc7f918af19");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isBOEEnable",new String[]{"android.content.Context"},"boolean");
        boolean boeFlagOpen =  DebugSwitchInfo.isBoeFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isBOEEnable",new String[]{"android.content.Context"},"boolean");
        return boeFlagOpen;
    }


    @Override
    public boolean isSandboxEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "3a2a1a285fbc95dc2eebd69dbfd63369");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isSandboxEnable",new String[]{"android.content.Context"},"boolean");
        boolean sandBoxFlagOpen = DebugSwitchInfo.isSandBoxFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isSandboxEnable",new String[]{"android.content.Context"},"boolean");
        return sandBoxFlagOpen;
    }


    @Override
    public boolean isRNDebugEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "f6fce265617bac4bf296d05464fd9f0c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isRNDebugEnable",new String[]{"android.content.Context"},"boolean");
        boolean rnDebugFlagOpen = DebugSwitchInfo.isRnDebugFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","isRNDebugEnable",new String[]{"android.content.Context"},"boolean");
        return rnDebugFlagOpen;
    }

    /**
     * System-level brightness as Manager reports it, not the current window's override. For that,
     * see getCurrentWindowBrightness.
     */
    @Override
    public float getScreenBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "9ff05709250f48e568fd28be4483818d");
        if (result != null) {
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getScreenBrightness",new String[]{"android.app.Activity"},"float");
        float screenBrightness = Manager.getScreenBrightness(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getScreenBrightness",new String[]{"android.app.Activity"},"float");
        return screenBrightness;
    }

    @Override
    public void setScreenBrightness(Activity activity, float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "a6e30885446e1511001afcf15a664dea") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setScreenBrightness",new String[]{"android.app.Activity","float"},"void");
        Manager.setScreenBrightness(activity, brightness);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setScreenBrightness",new String[]{"android.app.Activity","float"},"void");
    }

    /**
     * Window-level brightness, unlike setScreenBrightness, which goes through Manager. The change
     * lasts only while this window has the override.
     */
    @Override
    public void setCurrentWindowBrightness(final Activity activity, final float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(brightness)}, this, changeQuickRedirect, false, "85acbf5ea2129e78fee18d94f56bea2a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setCurrentWindowBrightness",new String[]{"android.app.Activity","float"},"void");
        // The try covers only handing the Runnable to the activity, such as a null activity. An
        // exception thrown later inside run() happens on the UI thread and is not caught here.
        try {
            // Window attributes may only be changed on the UI thread
            activity.runOnUiThread(new Runnable() {
                // The Runnable carries its own hook, so run() can be patched apart from the
                // enclosing method.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4c835d7fef795049245f03fd65469f95") != null) {
                        return;
                    }
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // This overrides brightness for this window only. The Android range is 0 to 1,
                    // and a negative value hands control back to the system setting.
                    attributes.screenBrightness = brightness;
                    window.setAttributes(attributes);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setCurrentWindowBrightness",new String[]{"android.app.Activity","float"},"void");
    }

    @Override
    public float getCurrentWindowBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "7f76cd7f67dbac8865d972ddb7c93239");
        if (result != null) {
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
        float brightness;
        try {
            // A window with no override reports a negative value here, not the system brightness.
            brightness = activity.getWindow().getAttributes().screenBrightness;
        } catch (Exception e) {
            e.printStackTrace();
            // The failure path records the exit itself so every onApiEnter keeps a matching
            // onApiExit. The 0 it returns is also a legal brightness, so callers cannot tell the
            // two apart.
            moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
            return 0;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getCurrentWindowBrightness",new String[]{"android.app.Activity"},"float");
        return brightness;
    }

    @Override
    public void getLatestUserInfo(final Activity activity, final ILoginInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "6009031ddce17ba922652d0a9c6313f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfo",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"},"void");
        accountService.getLatestUserInfo(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfo",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"},"void");
    }

    private static void gsdkInitMonitor(String erro, int status) {
        if (PatchProxy.proxy(new Object[]{erro, new Integer(status)}, null, changeQuickRedirect, true, "fcd99f2b31d8868612a9b412bd495e1d") != null) {
            return;
        }
        try {
            JSONObject log = new JSONObject();
            log.put("status", status);
            log.put("error_msg", erro);

            sendMonitorCommonLog(log);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the event name and payload unchanged to the main internal service's sendLog.
     */
    @Override
    public void requestTrackSDKEvent(String event_name, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{event_name, json}, this, changeQuickRedirect, false, "7e3043365b4e0a62b66a21fe81a22efc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","requestTrackSDKEvent",new String[]{"java.lang.String","org.json.JSONObject"},"void");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(event_name, json);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","requestTrackSDKEvent",new String[]{"java.lang.String","org.json.JSONObject"},"void");
    }

    private static void sendMonitorCommonLog(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, "4de2932e9a1a4da6fda4d5065554f708") != null) {
            return;
        }
        d.a("game_debug_monitor", jsonObject);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", jsonObject);

    }

    /**
     * Returns the account service's result directly. A patch result is cast to LatestUserInfo, and
     * a null from the patch falls through to the real call.
     */
    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "326a8979bc61e64c3cfe8e33b87342ca");
        if (result != null) {
            return (LatestUserInfo) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfoSync",new String[]{},"com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        LatestUserInfo latestUserInfoSync = accountService.getLatestUserInfoSync();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getLatestUserInfoSync",new String[]{},"com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return latestUserInfoSync;
    }

    /**
     * Returns the protocol service's answer unchanged, wrapped in the monitor calls.
     */
    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ea078489383096096f3e79e72d296568");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","checkProtocolVersion",new String[]{},"boolean");
        boolean checkProtocolVersion = protocolService.checkProtocolVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","checkProtocolVersion",new String[]{},"boolean");
        return checkProtocolVersion;
    }
}
