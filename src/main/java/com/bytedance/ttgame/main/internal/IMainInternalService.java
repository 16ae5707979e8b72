/*
 * Declares the main internal service contract. It covers debug and config access, device and
 * install identifiers, event and monitor logging, executors, locale, web view settings, network
 * state, permission handling, an asynchronous emulator check and a thread-aware Timber tree. It
 * mirrors several ICoreInternalService methods but is a separate type.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 提供SDK核心模块接口服务
 */
@InternalApi
public interface IMainInternalService extends IModuleApi{
    void setDebug(boolean debug);
    SdkConfig getSdkConfig();
    String getUrl(String hostName);
    Map<String,Object> getChannelConfig();
    boolean isDebug();
    String getDeviceId();

    /**
     * Returns a yes/no result with no arguments, so any white-list lookup happens inside the
     * implementation.
     */
    boolean geoNameIdWhiteList();

    void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorCommonLog(String name, JSONObject filters);

    void sendLog(String event, JSONObject jsonObject);

    void sendLog(boolean session, String event, JSONObject jsonObject);

    void sendItfStatistics(String event,Map<String,Object> itfLog);

    /**
     * Uses this interface's own SchedulerType, which has the same five values as
     * ICoreInternalService's but is a separate type.
     */
    ExecutorService getExecutor(@SchedulerType int type);
    ScheduledExecutorService getScheduledExecutor();

    Context changeContextLocale(Context context);
    String getPangoLinkChannel(Context appContext);
    String getInstallId();
    String getCurrentLanguage();
    String getDownloadSource();
    String getEnv();
    /**
     * The level is chosen from the LogLevel enum declared below, from DEBUG to ERROR.
     */
    void alog(final LogLevel level, final String logTag, final String logStr);
    String getPlayerDeviceId();
    void setPlayerDeviceId(String deviceId);
    String getCDid(Context context);

    IAgentWebSettings generateWebSettings();
    WebViewClient newSslWebViewClient();

    int getCurrentNetState(Context context);

    void appLogUpdateCustomHeaders();

    @Retention(RetentionPolicy.SOURCE)
    @interface SchedulerType {
        int DEFAULT = 0;
        int BACKGROUND = 1;
        int SERIAL = 2;
        int MAIN = 3;
        int IDLE = 4;
    }

    /**
     * Paired with dispatchPermissionResult: the results of a request must be forwarded through
     * that method so the listener can be told.
     */
    void requestPermission(final Activity activity, final String[] permissions, final IPermissionReqListener listener);
    void dispatchPermissionResult(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults);
    /**
     * The result arrives later through the callback rather than as a return value.
     * EmulatorManager.isEmulator takes the same callback type.
     */
    void isEmulator(ICallback<EmulatorResult> result);

    Context getAppContext();

    enum LogLevel{
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
    /**
     * Returns a Timber.DebugTree for callers to plant in Timber.
     */
    Timber.DebugTree newThreadAwareDebugTree();
}
