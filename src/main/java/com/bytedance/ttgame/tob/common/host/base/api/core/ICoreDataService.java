/*
 * Service contract for the host's shared runtime data: the application and game contexts, the init
 * configuration, feature switches, attribution strings, user and session identifiers, cloud-run
 * state and version info. It also accepts writes, such as user ids, cloud flags, debug info and
 * extra event parameters, and it sends log events with or without caching. Extending IService lets
 * it be fetched by interface type through ServiceManager.getService, the same lookup
 * OptionalServiceManager uses.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2;
import com.bytedance.ttgame.tob.common.host.api.config.InitSwitchData;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ICoreDataService extends IService {
    Context getAppContext();

    Activity getGameActivity();

    HashMap<String, Object> getAdAttribution();

    String getOsdkType();

    String getComponents();

    List<String> getComponentsList();

    String getEnv();

    /**
     * Returns an InitConfig2 produced by its Builder, carrying the channel, cloud game info and
     * extras.
     */
    InitConfig2 getInitConfig();

    InitSwitchData getInitSwitchData();

    boolean getAwemeAuthSwitch();

    boolean getBroadcastSwitch();

    String getApkAttribution();

    String getApkAttributionEx();

    String getOpenExtraInfo();

    RequestInfo getOpenURLInfo();

    String getSessionValue();

    String getTicketId();

    String getUserId();

    String getUserUniqueId();

    String getLaunchId();

    String getTraceId();

    String getHumeChannel();

    boolean isDouyinChannel();

    boolean isDebugMode();

    boolean isPrivacyAgreed();

    /**
     * These setters pair with getUserId and getUserUniqueId.
     */
    void setUserId(String str);

    void setUserUniqueId(String str);

    boolean isDataCheck();

    boolean isPluginSdk();

    boolean isOmnichannel();

    int getUnionMode();

    boolean getScreenSwitch();

    boolean getVideoEditSwitch();

    String getSettingsResponse();

    void addDebugInfo(String str, String str2);

    /**
     * There are two sendLog overloads plus a caching variant, and the boolean comes first in one
     * and last in the other, so argument order must be matched carefully.
     */
    void sendLog(boolean z, String str, JSONObject jSONObject);

    void sendLogWithCache(String str, JSONObject jSONObject, boolean z);

    void sendLog(String str, JSONObject jSONObject);

    void addEventExternalParam(String str, Object obj);

    void addEventExternalParams(HashMap<String, Object> hashMap);

    long getInstallRandomId();

    CommonConfig getConfig();

    String getPackageChannel();

    boolean isCloudTest();

    void setCloudTest(boolean z);

    boolean isRunningCloud();

    void setRunningCloud(boolean z);

    int getIsCloudGameValue();

    boolean getAdFeatureSwitch();

    boolean getProfileSwitch();

    boolean getShareSwitch();

    Map<String, Integer> getAllPluginVersion();

    Pair<String, Integer> getHostVersion();

    Pair<String, Integer> getPluginVersion();
}
