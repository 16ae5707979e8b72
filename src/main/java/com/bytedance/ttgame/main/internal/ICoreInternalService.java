/*
 * Declares the core internal service that other modules look up as an IModuleApi. It offers SDK
 * configuration and identifiers, locale-adjusted contexts, URL lookup, executors chosen by
 * SchedulerType, event and monitor logging, AppLog header and session data, and a replaceable
 * library loader. Only the contract is defined here, so behaviour comes from whichever
 * implementation is registered.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

@InternalApi
public interface ICoreInternalService extends IModuleApi{

    SdkConfig getSdkConfig();

    Context changeContextLocale(Context context);
    String getPlayerDeviceId();
    void setPlayerDeviceId(String uuid);
    String getDeviceId();
    boolean isDebug();
    String getGameId();
    String getUrl(String url);
    Map<String,Object> getChannelConfig();
    String getEnv();
    int getMemoryLevel();
    String getPangoLinkChannel(Context appContext);
    /**
     * The type should be one of the SchedulerType constants. The annotation is not checked at run
     * time, so any int still compiles and reaches the implementation.
     */
    ExecutorService getExecutor(@SchedulerType int type);
    ScheduledExecutorService getScheduledExecutor();
    void sendLog(String event, JSONObject jsonObject);

    void monitorCommonLog(String event, JSONObject jsonObject);

    void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorStatusRate(String name, int status, JSONObject category);

    /**
     * An overload of sendLog that adds a session flag alongside the event name and payload.
     */
    void sendLog(boolean session, String event, JSONObject jsonObject);

    void sendItfStatistics(String event,Map<String,Object> itfLog);

    boolean isNewUser();

    ILibLoader getLibraryLoader();
    /**
     * Pairs with getLibraryLoader so that callers can swap the loader that the rest of the SDK
     * obtains.
     */
    void setLibraryLoader(ILibLoader loader);

    Bundle getAppLogCustomHeaders();
    void appLogUpdateCustomHeaders();
    String getInstallId();
    String getApplogSession();
    String getAppLogOpenUdid();
    String getCurrentLanguage();
    /**
     * 记录杂项的埋点
     */
    void recordMiscLog(Context context, String appId, JSONObject object);
    Context getAppContext();

    /**
     * SOURCE retention keeps this annotation out of class files, so it only guides lint and IDE
     * checks on the five values 0 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SchedulerType {
        int DEFAULT = 0;
        int BACKGROUND = 1;
        int SERIAL = 2;
        int MAIN = 3;
        int IDLE = 4;
    }

}
