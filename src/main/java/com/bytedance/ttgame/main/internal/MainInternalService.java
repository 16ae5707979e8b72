/*
 * Most members forward to the core internal service, which is looked up again on every call.
 * setDebug writes both the config flag and ModuleManager's flag. The client id lives in its own
 * preferences file, and network state comes from NetStateManager. Permissions go to
 * PermissionController and the emulator check to EmulatorManager. getAppContext falls back to
 * SdkCoreData when the core service has no context.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bytedance.ttgame.channel.PermissionController;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.coreservice.CoreInternalService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.emulator.EmulatorManager;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import timber.log.Timber;

/**
 * The main module's internal service for the other modules. What it shares with the core
 * internal service (config, ids, events, executors, locale) is answered by that service; the rest
 * (debug switch, download source, file log, client id, permissions, emulator check, network state)
 * is its own.
 */
public class MainInternalService implements IMainInternalService {

    /**
     * A preferences file of its own, apart from SpUtil's gsdk_sp.
     */
    private static final String CDID_SP = "gsdk_client_did";

    private ICoreInternalService core() {
        // ModuleManager caches the instance after its first creation, so repeated lookups return
        // the same object.
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        // When nothing is registered, a fresh CoreInternalService is made for this one call and is
        // not kept.
        return core != null ? core : new CoreInternalService();
    }

    @Override
    public void setDebug(boolean debug) {
        // With no config yet, only ModuleManager's logging flag changes. isDebug reads through the
        // core service, not this config field.
        SdkConfig config = getSdkConfig();
        if (config != null) {
            config.mIsDebug = debug;
        }
        ModuleManager.setDebug(debug);
    }

    @Override
    public SdkConfig getSdkConfig() {
        return core().getSdkConfig();
    }

    @Override
    public String getUrl(String hostName) {
        return core().getUrl(hostName);
    }

    @Override
    public Map<String, Object> getChannelConfig() {
        return core().getChannelConfig();
    }

    @Override
    public boolean isDebug() {
        return core().isDebug();
    }

    @Override
    public String getDeviceId() {
        return core().getDeviceId();
    }

    /** Whether the device's region list (geo name ids) applies: only overseas builds use one. */
    @Override
    public boolean geoNameIdWhiteList() {
        return false;
    }

    @Override
    public void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra) {
        core().monitorEvent(eventName, category, metric, extra);
    }

    @Override
    public void monitorCommonLog(String name, JSONObject filters) {
        core().monitorCommonLog(name, filters);
    }

    @Override
    public void sendLog(String event, JSONObject jsonObject) {
        core().sendLog(event, jsonObject);
    }

    @Override
    public void sendLog(boolean session, String event, JSONObject jsonObject) {
        core().sendLog(session, event, jsonObject);
    }

    @Override
    public void sendItfStatistics(String event, Map<String, Object> itfLog) {
        core().sendItfStatistics(event, itfLog);
    }

    @Override
    public ExecutorService getExecutor(int type) {
        return core().getExecutor(type);
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return core().getScheduledExecutor();
    }

    @Override
    public Context changeContextLocale(Context context) {
        return core().changeContextLocale(context);
    }

    @Override
    public String getPangoLinkChannel(Context appContext) {
        return core().getPangoLinkChannel(appContext);
    }

    @Override
    public String getInstallId() {
        return core().getInstallId();
    }

    @Override
    public String getCurrentLanguage() {
        return core().getCurrentLanguage();
    }

    @Override
    public String getDownloadSource() {
        SdkConfig config = getSdkConfig();
        // Null when the core service has no config yet.
        return config == null ? null : config.downloadSource;
    }

    @Override
    public String getEnv() {
        return core().getEnv();
    }

    @Override
    public void alog(LogLevel level, String logTag, String logStr) {
        // Goes straight to LogManager; the core service is not involved.
        LogManager.INSTANCE.log(level, logTag, logStr);
    }

    @Override
    public String getPlayerDeviceId() {
        return core().getPlayerDeviceId();
    }

    @Override
    public void setPlayerDeviceId(String deviceId) {
        core().setPlayerDeviceId(deviceId);
    }

    /** The id this install gives itself, made once and kept; known before any server answers. */
    @Override
    public String getCDid(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences(CDID_SP, Context.MODE_PRIVATE);
        // The first call finds nothing, makes a random UUID and stores it under "cdid". Later
        // calls read it back until the app's data is cleared.
        String cdid = sp.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            // apply saves asynchronously, but the value is returned at once and later reads in the
            // process already see it.
            sp.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }

    @Override
    public IAgentWebSettings generateWebSettings() {
        // Overrides nothing, so every setting comes from the interface's own defaults.
        return new IAgentWebSettings() {
        };
    }

    /** A web view client that refuses pages whose certificate does not check out. */
    @Override
    public WebViewClient newSslWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        };
    }

    @Override
    public int getCurrentNetState(Context context) {
        // Returns one of NetStateManager's codes: 0 none, 1 Wi-Fi or Ethernet, 2 mobile, 3 other.
        return NetStateManager.INSTANCE.getCurrentNetState(context);
    }

    @Override
    public void appLogUpdateCustomHeaders() {
        core().appLogUpdateCustomHeaders();
    }

    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        // Delegates to PermissionController; the listener receives the outcome there.
        PermissionController.checkPermission(activity, permissions, listener);
    }

    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionController.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void isEmulator(ICallback<EmulatorResult> result) {
        // The result arrives through the callback rather than as a return value.
        EmulatorManager.getInstance().isEmulator(result);
    }

    @Override
    public Context getAppContext() {
        Context context = core().getAppContext();
        // Falls back to the context held in SdkCoreData when the core service returns null.
        return context != null ? context : SdkCoreData.appContext;
    }

    @Override
    public Timber.DebugTree newThreadAwareDebugTree() {
        // A new tree is created on every call.
        return new ThreadAwareDebugTree();
    }
}
