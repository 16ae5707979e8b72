/*
 * Holds process-wide SDK state in one instance that is created when the class loads: the app
 * context, the parsed config, the union mode and SDK mode, shared event parameters, plugin
 * versions and several identifiers. Some of these values are mirrored in CachedDataUtils so they
 * survive a restart. init must run first, because it sets the context, config, component info and
 * AppLog delegate that later calls read, and it ends by resolving the union mode. Events pass
 * through sendEventWithPrefix, which adds shared fields and hands them to the delegate. Until
 * sendCachedAppLogData runs, cacheAppLogData holds events in the cache, and that call later
 * replays them.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2;
import com.bytedance.ttgame.tob.common.host.api.config.InitSwitchData;
import com.bytedance.ttgame.tob.common.host.base.api.core.CommonConfig;
import com.bytedance.ttgame.tob.common.host.base.api.core.ConfigJsonParser;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext;
import com.bytedance.ttgame.tob.common.host.base.api.core.RequestInfo;
import com.bytedance.ttgame.tob.common.host.base.impl.apm.utils.ApmInsightUtils;
import com.bytedance.ttgame.tob.common.host.base.impl.applog.ApkChannelUtils;
import com.bytedance.ttgame.tob.common.host.base.impl.settings.ComponentSwitchConfig;
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils;
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors;
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil;
import com.bytedance.ttgame.tob.common.host.framework.util.IdGenerator;
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CommonCoreData {
    /**
     * Passed to every PatchProxy.proxy call in this class together with the method's hash string.
     * A non-null proxy result makes the method return that result, or return nothing, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String LOG_TAG = "CommonCoreData";
    /**
     * Cache key for the union mode resolved at the last init. applyUnionMode reads the old value
     * before it overwrites it.
     */
    private static final String FIRST_UNION_MODE_KEY = "first_union_mode";
    private static final String INSTALL_RANDOM_ID_KEY = "install_random_id";
    /**
     * Cache namespace for events held back by cacheAppLogData. Each entry key is the event name,
     * then '#', a sequence number, '_' and a millisecond time.
     */
    private static final String CACHED_APPLOG_DATA_KEY = "cached_applog_data";
    private static final String CACHED_USER_UNIQUE_ID_KEY = "cached_user_unique_id_last";
    private static final String PLUGIN_VERSION_CACHE_KEY = "repo_name_cached_plugin_version";
    private static final String PRIVACY_AGREED_KEY = "is_agree_privacy_protection";
    /**
     * Built eagerly, so the constructor's UUID generation and class probe run at class load,
     * before init.
     */
    private static CommonCoreData INSTANCE = new CommonCoreData();
    private InitSwitchData initSwitchData;
    /**
     * Null until setCloudGameOverride is called. getSdkMode treats null as "no override" and then
     * checks the channel.
     */
    private Boolean cloudGameOverride;
    /**
     * Fixed pair of version name and numeric code. The settings request reads its second element.
     */
    private final Pair<String, Integer> hostVersion;
    private Context appContext;
    private CommonConfig commonConfig;
    private ComponentsInfo componentManager;
    /**
     * Stays empty until setPluginVersions is called. While it is empty, getPluginVersions reads
     * the cache instead.
     */
    private final Map<String, Integer> pluginVersions;
    /**
     * Holds -1 until applyUnionMode stores the resolved mode during init.
     */
    private int unionMode;
    private String sessionTag;
    private boolean sdkReady;
    private String extraParam;
    private Activity currentActivity;
    /**
     * Merged into every outgoing event, but only for keys that the event JSON does not already
     * have.
     */
    private final HashMap<String, Object> extraParams;
    /**
     * Once this is true, cacheAppLogData sends events directly instead of storing them.
     */
    private boolean cachedLogsFlushed;
    /**
     * Incremented for every cached event, so two events with the same name written in the same
     * millisecond still get distinct keys.
     */
    public AtomicInteger logSequence;
    private final HashMap<String, String> stringParams;
    private final boolean packerPresent;
    /**
     * A value of -1 means not yet loaded. getRandomId fills it from the cache or generates a new
     * one.
     */
    private long randomId;
    private String userUniqueId;
    private boolean readyFlag;
    /**
     * Only a non-empty joined result is kept here, so an empty result is recomputed on every
     * getComponents call.
     */
    private String componentsCache;
    /**
     * Generated once in the constructor. This class never writes it to the cache.
     */
    private final String deviceInfo;
    /**
     * Holds the first non-null config passed to setHostConfig. Later calls cannot replace it.
     */
    private InitConfig2 thirdPartyConfig;
    private RequestInfo coreCallback;
    private AppLogDelegate appLogDelegate;

    public static CommonCoreData getInstance() {
        return INSTANCE;
    }

    private CommonCoreData() {
        this.hostVersion = new Pair<>("2.4.4.0-gsdk-alpha307", 24400);
        this.pluginVersions = new HashMap();
        this.sessionTag = "";
        this.sdkReady = false;
        this.unionMode = -1;
        this.extraParams = new HashMap();
        this.cachedLogsFlushed = false;
        this.logSequence = new AtomicInteger(0);
        this.stringParams = new HashMap();
        this.randomId = -1L;
        this.readyFlag = false;
        this.componentsCache = null;
        this.deviceInfo = IdGenerator.INSTANCE.generateUuid();
        this.thirdPartyConfig = null;
        this.coreCallback = null;

        // The class is looked up by name. packerPresent becomes true only if the lookup throws
        // nothing; any Exception leaves it false.
        boolean packerPresent = false;
        try {
            Class.forName("com.bytedance.ttgame.tob.packer.common.a");
            packerPresent = true;
        } catch (Exception ignore) {
        }
        this.packerPresent = packerPresent;
    }

    /**
     * Sets fields in a fixed order: the application context, the config parsed from the context,
     * component info, and the AppLog delegate with a new SessionEventForwarder hook.
     * applyUnionMode comes last because it reads commonConfig. Calling init again replaces these
     * fields and registers another forwarder.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, "24890affa46a36e0b81f8365b647ef9e") != null) {
            return;
        }
        // Keeps the application context rather than the argument, so an Activity passed in is not
        // retained.
        this.appContext = context.getApplicationContext();
        this.commonConfig = ConfigJsonParser.parse(context, CommonConfig.class);
        this.componentManager = new ComponentsInfo(context);
        HostService hostService = ServiceManager.getService(HostService.class);
        this.appLogDelegate = hostService.getAppLogDelegate();
        this.appLogDelegate.addSessionHook(new SessionEventForwarder());
        this.applyUnionMode();
    }

    /**
     * Synchronized, so when two threads call at once only one config is kept. A null argument is
     * ignored, and so is any call after the first non-null one.
     */
    public synchronized void setHostConfig(InitConfig2 config) {
        if (this.thirdPartyConfig == null && config != null) {
            this.thirdPartyConfig = config;
        }
    }

    public Context getContext() {
        return this.appContext;
    }

    public CommonConfig getCommonConfig() {
        return this.commonConfig;
    }

    public boolean isPacked() {
        return this.packerPresent;
    }

    public int getUnionMode() {
        return this.unionMode;
    }

    public Pair<String, Integer> getHostVersion() {
        return this.hostVersion;
    }

    /**
     * Asks the IPluginContext service for the channel version on every call; nothing is cached
     * here.
     */
    public Pair<String, Integer> getPluginVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "52297a765f18a5cfc4039a4313a95bd4");
        if (result != null) {
            return (Pair) result.result;
        }
        IPluginContext pluginContext = ServiceManager.getService(IPluginContext.class);
        return pluginContext.getChannelVersion();
    }

    /**
     * Returns the live in-memory map when it has entries. Otherwise it returns a fresh map loaded
     * from the cache, which is not stored back, so each call reads the cache again while the field
     * is empty.
     */
    public Map<String, Integer> getPluginVersions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "6447f97355047a8adbf17a9c246edc50");
        if (result != null) {
            return (Map) result.result;
        }
        return this.pluginVersions == null || this.pluginVersions.isEmpty() ? this.loadPluginVersions() : this.pluginVersions;
    }

    /**
     * Copies the plugin-version cache namespace into a new map. Entries with a null key or value,
     * or with a value that is not an Integer, are skipped. A missing or empty namespace gives an
     * empty map.
     */
    private Map<String, Integer> loadPluginVersions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "2a145bb28bba98bbd361f4601c576270");
        if (result != null) {
            return (Map) result.result;
        } else {
            Map<String, Integer> map = new HashMap();
            Map<String, Object> all = CachedDataUtils.getAll("repo_name_cached_plugin_version");
            if (all != null && !all.isEmpty()) {
                for (Map.Entry<String, Object> entry : all.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getValue() != null && entry.getValue() instanceof Integer) {
                        map.put(entry.getKey(), (Integer) entry.getValue());
                    }
                }
            }

            return map;
        }
    }

    /**
     * Replaces the in-memory map synchronously, then persists the new entries in the background.
     * Cache entries for plugins that are absent from the new map are not removed.
     */
    public void setPluginVersions(Map<String, Integer> pluginsVersionMapList) {
        if (PatchProxy.proxy(new Object[]{pluginsVersionMapList}, this, quickRedirect, false, "4516c68635db06aa8edc6f03403bf254") != null) {
            return;
        }
        this.pluginVersions.clear();
        this.pluginVersions.putAll(pluginsVersionMapList);
        this.savePluginVersions(pluginsVersionMapList);
    }

    private void savePluginVersions(final Map<String, Integer> versions) {
        if (PatchProxy.proxy(new Object[]{versions}, this, quickRedirect, false, "dae3c101e2140f1a4660254f4ca1b634") != null) {
            return;
        }
        if (versions != null && !versions.isEmpty()) {
            // Runs on the disk executor, so the caller does not wait for the cache writes.
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "0f643756d46f2ceaaf3004a158d065a6") != null) {
                        return;
                    }
                    for (Map.Entry<String, Integer> entry : versions.entrySet()) {
                        if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                            CachedDataUtils.putInt("repo_name_cached_plugin_version", (String)entry.getKey(), (Integer)entry.getValue());
                        }
                    }

                }
            });
        }
    }

    public String getExtraParam() {
        return this.extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public String getSessionTag() {
        return this.sessionTag;
    }

    public void setSessionTag(String sessionTag) {
        this.sessionTag = sessionTag;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Copies every entry, including null values, unlike putExtraParam. Keys that already exist are
     * overwritten.
     */
    public void addExtraParams(HashMap<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, quickRedirect, false, "bb99e716031e09661046c76260a48795") != null) {
            return;
        }
        if (map != null) {
            this.extraParams.putAll(map);
        }
    }

    /**
     * An empty key or a null value is ignored. A repeated key replaces the earlier value.
     */
    public void putExtraParam(String key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, "4cc798d3a6e3f0c2a1e39091b141fe11") != null) {
            return;
        }
        if (!TextUtils.isEmpty(key) && value != null) {
            this.extraParams.put(key, value);
        }
    }

    public void sendEvent(String event, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{event, extra}, this, quickRedirect, false, "6d8986dc401d9e482d90654d11a3bf62") != null) {
            return;
        }
        this.sendEventWithPrefix(true, event, extra);
    }

    /**
     * When addPrefix is set, the name gets an "osdk_" prefix unless it already starts with one:
     * "login" becomes "osdk_login", while "osdk_login" and an empty name stay as they are. Fixed
     * and channel fields are written with put, so they overwrite any caller values under the same
     * keys. Shared parameters only fill keys that are missing. Any failure, including a null
     * delegate before init, is rethrown as RuntimeException in debug mode and only logged
     * otherwise.
     */
    public void sendEventWithPrefix(boolean addPrefix, String event, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{new Byte(addPrefix ? (byte) 1 : (byte) 0), event, extra}, this, quickRedirect, false, "40798c54beebf56b0b6160d0cda82a9a") != null) {
            return;
        }
        try {
            if (addPrefix && !TextUtils.isEmpty(event) && !event.startsWith("osdk_")) {
                event = "osdk_" + event;
            }

            ApmInsightUtils.INSTANCE.syncDidToHeader();
            // A null extra is replaced so the shared fields can still be added. A passed-in object
            // is modified in place.
            if (extra == null) {
                extra = new JSONObject();
            }

            // 平台应用id
            extra.put("platform_app_id", "3176");

            // 归因
            String attribution = ApkChannelUtils.getRawExtra();
            if (!TextUtils.isEmpty(attribution)) {
                extra.put("attribution", attribution);
            }
            // 上报 ticket id
            String ticketID = ApkChannelUtils.getTicket();
            if(!TextUtils.isEmpty(ticketID)) {
                extra.put("ticket_id", ticketID);
            }

            if (extraParams != null && !extraParams.isEmpty()) {
                // Iterates a copy of the keys. A key the event already carries keeps the event's
                // value: an event sent with union_mode 5 keeps 5, even though init stored the
                // resolved mode here.
                List<String> extraKeys = new ArrayList<>(extraParams.keySet());

                for(String paramKey : extraKeys) {
                    if (!extra.has(paramKey)) {
                        Object paramValue = extraParams.get(paramKey);
                        extra.put(paramKey, paramValue);
                    }
                }
            }

            this.appLogDelegate.onEventV3(event, extra);
        } catch (Throwable e) {
            if(ServiceManager.getService(ICoreDataService.class).isDebugMode()) {
                throw new RuntimeException("sendLog exception: " + e, e);
            }

            ALogger.w("CommonCoreData", "sendLog exception: " + e, e);
        }

    }

    /**
     * Before the flush, the event is written to the cache, on the disk executor or on the caller's
     * thread depending on postDiskIO. After the flush it goes straight to sendEvent, so the
     * "osdk_" prefix is added either way. A null JSON is cached as {}.
     */
    public void cacheAppLogData(final String eventName, JSONObject jsonObject, boolean postDiskIO) {
        if (PatchProxy.proxy(new Object[]{eventName, jsonObject, new Byte(postDiskIO ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "518451941b1cc27218b02df31391daf5") != null) {
            return;
        }
        if (this.cachedLogsFlushed) {
            this.sendEvent(eventName, jsonObject);
        } else {
            final JSONObject c = jsonObject == null ? new JSONObject() : jsonObject;
            Runnable r = new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "026618343419664058cde0efa0548797") != null) {
                        return;
                    }
                    // Locking the instance stops this write from landing between the read and the
                    // clear in sendCachedAppLogData, where it would be deleted without being sent.
                    synchronized (CommonCoreData.this) {
                        // For example, the third cached "login" event gets a key such as
                        // "login#3_1234", and the JSON text is stored as the value.
                        CachedDataUtils.putString("cached_applog_data", eventName + "#" + CommonCoreData.this.logSequence.incrementAndGet() + "_" + System.currentTimeMillis(), c.toString());
                    }
                    ALogger.d("CommonCoreData", "cacheAppLogData: " + eventName + "|" + c);
                }
            };
            if (postDiskIO) {
                AppExecutors.getInstance().diskIO().execute(r);
            } else {
                r.run();
            }

        }
    }

    /**
     * Sets the flag first, so events arriving from now on skip the cache. Then, on the disk
     * executor, it reads and clears the namespace under the instance lock and replays each entry
     * through sendEvent outside the lock. Replay follows the iteration order of the map that
     * getAll returns.
     */
    public void sendCachedAppLogData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "13a8f5fad1804ca117f0d48447d753a2") != null) {
            return;
        }
        this.cachedLogsFlushed = true;
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "f3345d0cb6457cb1faf9e967a360d0d6") != null) {
                    return;
                }
                Map<String, Object> all;
                synchronized (CommonCoreData.this) {
                    all = CachedDataUtils.getAll("cached_applog_data");
                    if (all != null && all.size() != 0) {
                        CachedDataUtils.clear("cached_applog_data");
                    }
                }
                if (all != null && all.size() != 0) {

                    for (Map.Entry<String, Object> entry : all.entrySet()) {
                        try {
                            // Keeps the text before the first '#': "login#3_1234" becomes "login",
                            // and sendEvent then turns it into "osdk_login".
                            String key = (entry.getKey()).split("#")[0];
                            JSONObject jsObj = new JSONObject(entry.getValue().toString());
                            CommonCoreData.this.sendEvent(key, jsObj);
                            ALogger.d(CommonCoreData.LOG_TAG, "sendCachedAppLogData: " + key + "|" + jsObj);
                        } catch (Exception e) {
                        }
                    }

                }
            }
        });
    }

    /**
     * Same filtering as putExtraParam. getStringParams returns this same map object, not a copy.
     */
    public void putStringParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, "10fba6a364290ac1ef752f786139a22a") != null) {
            return;
        }
        if (!TextUtils.isEmpty(key) && value != null) {
            this.stringParams.put(key, value);
        }
    }

    public HashMap<String, String> getStringParams() {
        return this.stringParams;
    }

    public String getSettingsJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "fc36ac60860dce1228723316e15cdc60");
        if (result != null) {
            return (String) result.result;
        }
        // Null until an EarlySettingsFetcher request has returned HTTP 200.
        return EarlySettingsFetcher.getSettingsJson();
    }

    public boolean isSdkReady() {
        return this.sdkReady;
    }

    public void setSdkReady(boolean sdkReady) {
        this.sdkReady = sdkReady;
    }

    public boolean isPrivacyAgreed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "894370f7164e528c5b078157ad6bf1b8");
        if (result != null) {
            return (Boolean) result.result;
        } else {
            // Returns false when nothing has been stored yet.
            return CachedDataUtils.getBoolean("is_agree_privacy_protection", false);
        }
    }

    public void setPrivacyAgreed(boolean agreed) {
        if (PatchProxy.proxy(new Object[]{new Byte(agreed ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "a30ff1fb22b2f96b2320c17d58fb8ed6") != null) {
            return;
        }
        CachedDataUtils.putBoolean("is_agree_privacy_protection", agreed);
    }

    /**
     * Looks the id up in three steps: the in-memory value unless it is -1, then the cache, then a
     * new random long made non-negative with Math.abs. A new value is written to the cache, so
     * later launches read the same id while the cache is kept.
     */
    public long getRandomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "8f92598153472de6b1baf7f8ef9bf531");
        if (result != null) {
            return (Long) result.result;
        } else if (this.randomId != -1L) {
            return this.randomId;
        } else {
            this.randomId = CachedDataUtils.getLong("install_random_id", -1L);
            if (this.randomId == -1L) {
                this.randomId = Math.abs((new Random()).nextLong());
                CachedDataUtils.putLong("install_random_id", this.randomId);
            }

            return this.randomId;
        }
    }

    /**
     * Compares the previously stored mode with the raw config value before overwriting it. A value
     * of 100 is then resolved from osdkType. The result is persisted, stored in the field and
     * added as the union_mode extra parameter, so every event carries it. Example: config 100 with
     * osdkType "Omnichannel_DataLink" resolves to 11.
     */
    private void applyUnionMode() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, "8ea40ef40e6283f9f492f58c99591448") != null) {
            return;
        }

        int lastUnionMode = CachedDataUtils.getInt("first_union_mode", -1);
        // A change from stored 0 to configured 1 resets the privacy flag to false. The check uses
        // the raw config value, so a config of 100 that resolves to 1 does not trigger the reset.
        if (lastUnionMode == 0 && this.commonConfig.unionMode == 1) {
            this.setPrivacyAgreed(false);
        }

        int unionModeTmp = this.commonConfig.unionMode;
        if (unionModeTmp == 100) {
            unionModeTmp = this.resolveUnionMode(this.commonConfig.osdkType);
        }

        CachedDataUtils.putInt("first_union_mode", unionModeTmp);
        this.unionMode = unionModeTmp;
        this.putExtraParam("union_mode", unionModeTmp);
    }

    /**
     * "Android_Merge" and "Android_GameId" map to 1, "Android_Official" to 2,
     * "Omnichannel_DataLink" to 11 and "Omnichannel_ActivityLink" to 12. Null or any other string
     * gives 100, so the mode stays 100. The constant-first equals calls handle a null osdkType.
     */
    private int resolveUnionMode(String osdkType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{osdkType}, this, quickRedirect, false, "b9e090eea897932f4a94032890560aca");
        if (result != null) {
            return (Integer) result.result;
        } else {
            byte unionModeTmp;
            if (!"Android_Merge".equals(osdkType) && !"Android_GameId".equals(osdkType)) {
                if ("Android_Official".equals(osdkType)) {
                    unionModeTmp = 2;
                } else if ("Omnichannel_DataLink".equals(osdkType)) {
                    unionModeTmp = 11;
                } else if ("Omnichannel_ActivityLink".equals(osdkType)) {
                    unionModeTmp = 12;
                } else {
                    unionModeTmp = 100;
                }
            } else {
                unionModeTmp = 1;
            }

            return unionModeTmp;
        }
    }

    /**
     * A null or empty id is ignored, so a stored id cannot be cleared through this method. The
     * cache write happens on the caller's thread.
     */
    public void setUserUniqueId(String uniqueId) {
        if (PatchProxy.proxy(new Object[]{uniqueId}, this, quickRedirect, false, "50b664979f4942749cf25fac7067c975") != null) {
            return;
        }
        if (StringUtil.isNullOrEmpty(uniqueId)) {
            return;
        }

        this.userUniqueId = uniqueId;
        CachedDataUtils.putString("cached_user_unique_id_last", uniqueId);
    }

    /**
     * Checks the in-memory value first, then the last id cached, possibly in an earlier launch,
     * and returns an empty string if neither exists.
     */
    public String getUserUniqueId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "e528c8fabf4398bb4b0ef851b75a1f86");
        if (result != null) {
            return (String) result.result;
        }
        if(StringUtil.isNotNullOrEmpty(userUniqueId)) {
            return this.userUniqueId;
        }

        return CachedDataUtils.getString("cached_user_unique_id_last", "");
    }

    /**
     * Returns false both when the override was never set and when it was set to false.
     */
    @Deprecated
    public boolean getCloudGameOverride() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "caf2cae5238c84b2580a9f0ce42afa70");
        if (result != null) {
            return (Boolean) result.result;
        } else {
            return this.cloudGameOverride == null ? false : this.cloudGameOverride;
        }
    }

    /**
     * True only for "cloud_game"; the "cloud_game_3rd" mode returns false.
     */
    public boolean isCloudGame() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "2d21bba6766c5e74b90ba70c6cec6c5a");
        if (result != null) {
            return (Boolean) result.result;
        } else {
            return "cloud_game".equals(this.getSdkMode());
        }
    }

    public void setCloudGameOverride(boolean isCloudGame) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCloudGame ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "b0e8ad0d9ca220029cf52f6dc3992ba2") != null) {
            return;
        }
        this.cloudGameOverride = isCloudGame;
    }

    public boolean isReadyFlag() {
        return this.readyFlag;
    }

    public void setReadyFlag(boolean readyFlag) {
        this.readyFlag = readyFlag;
    }

    /**
     * An explicit override decides first: true gives "cloud_game", and false skips the channel
     * check. Without an override, the channel "cloud_game" wins. Otherwise a third-party config
     * with cloud game info gives "cloud_game_3rd", and anything else gives "osdk". Example:
     * override false plus third-party cloud info gives "cloud_game_3rd".
     */
    public String getSdkMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "0fe90a89708e22d36a2670ddb328fbd0");
        if (result != null) {
            return (String) result.result;
        } else if (this.cloudGameOverride != null) {
            return this.cloudGameOverride ? "cloud_game" : (this.thirdPartyConfig != null && this.thirdPartyConfig.getCloudGameInfo() != null ? "cloud_game_3rd" : "osdk");
        } else {
            String channel = ApkChannelUtils.getChannel();
            if (!TextUtils.isEmpty(channel) && "cloud_game".equals(channel)) {
                return "cloud_game";
            } else {
                return this.thirdPartyConfig != null && this.thirdPartyConfig.getCloudGameInfo() != null ? "cloud_game_3rd" : "osdk";
            }
        }
    }

    /**
     * Maps "cloud_game" to 1, "cloud_game_3rd" to 2 and anything else to 0.
     */
    public int getSdkModeCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "92ddded738e1275bd644c7176d1970a7");
        if (result != null) {
            return (Integer) result.result;
        } else {
            String mode = this.getSdkMode();
            byte modeCode = 0;
            if (mode.equals("cloud_game")) {
                modeCode = 1;
            } else if (mode.equals("cloud_game_3rd")) {
                modeCode = 2;
            }

            return modeCode;
        }
    }

    /**
     * Joins the component names with '_', so ["a","b","c"] becomes "a_b_c". Any exception,
     * including one from componentManager being null before init, is logged, and an empty string
     * is returned without being cached.
     */
    public String getComponents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "d3939010f1de075fdde659aaf3ec9dd9");
        if (result != null) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(this.componentsCache)) {
            return this.componentsCache;
        } else {
            String components = "";

            try {
                List<String> list = this.componentManager.getNonCommonComponents();
                StringBuilder builder = new StringBuilder();

                for(int i = 0; i < list.size(); ++i) {
                    if (i > 0) {
                        builder.append("_");
                    }

                    builder.append((String)list.get(i));
                }

                components = builder.toString();
                this.componentsCache = components;
            } catch (Exception e) {
                ALogger.w("CommonCoreData", "getComponents failed: ", e);
            }

            ALogger.i("CommonCoreData", "[osdk_init]getComponents: " + components);
            return components;
        }
    }

    /**
     * Before init it logs an error and returns a new empty list. After init it asks ComponentsInfo
     * on every call, without caching.
     */
    public List<String> getComponentList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "8977a513808a40de96ce45ab0f79c569");
        if (result != null) {
            return (List) result.result;
        } else {
            if(componentManager == null) {
                ALogger.e("CommonCoreData", "CommonCoreData need init!!!");
                return new ArrayList();
            }

            return componentManager.getNonCommonComponents();
        }
    }

    public boolean shouldShowOmnichannelTip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, "3b41eabc66a48e4e0190ad375b0e0a3c");
        if (result != null) {
            return (Boolean) result.result;
        } else {
            // Every condition must hold, checked left to right. A null config returns false before
            // the service lookup and the other checks run.
            return getInstance().getCommonConfig() != null && !getInstance().getCommonConfig().debugMode && ServiceManager.getService(ICoreDataService.class).isOmnichannel() && !AppInfoUtil.isLocalTest(this.appContext) && !getInstance().isCloudGame() && ComponentSwitchConfig.Companion.getInstance().getInitSwitchEnable();
        }
    }

    public InitSwitchData getInitSwitchData() {
        return initSwitchData;
    }

    public void setInitSwitchData(InitSwitchData initSwitchData) {
        this.initSwitchData = initSwitchData;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public InitConfig2 getThirdPartyConfig() {
        return this.thirdPartyConfig;
    }

    /**
     * Null is ignored. A non-null callback replaces any earlier one, unlike setHostConfig, which
     * keeps the first.
     */
    public void setCoreCallback(RequestInfo coreCallback) {
        if (coreCallback != null) {
            this.coreCallback = coreCallback;
        }
    }

    public RequestInfo getCoreCallback() {
        return this.coreCallback;
    }
}
