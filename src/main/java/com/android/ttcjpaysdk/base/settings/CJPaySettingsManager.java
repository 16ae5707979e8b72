/*
 * Fetches remote SDK settings over HTTP, stores each top-level settings entry as a string in one
 * SharedPreferences file, and serves typed getters that parse those strings on demand.
 * fetchNewSettings builds a GET query from host and device fields plus the last stored
 * settings_time. On success, a pool thread diffs the response against the stored values, then
 * writes it, sets a flag and reports an event. Getters fall back to defaults when a value is
 * absent or not valid JSON, and several keep their first parsed bean in a static field.
 */
package com.android.ttcjpaysdk.base.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.android.ttcjpaysdk.base.CJPayCallBackCenter;
import com.android.ttcjpaysdk.base.CJPayEventManager;
import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.android.ttcjpaysdk.base.json.CJPayJsonConverter;
import com.android.ttcjpaysdk.base.log.CJPayLogger;
import com.android.ttcjpaysdk.base.network.CJPayNetworkCallback;
import com.android.ttcjpaysdk.base.network.CJPayNetworkClient;
import com.android.ttcjpaysdk.base.service.CJPayServiceManager;
import com.android.ttcjpaysdk.base.service.ICJPaySecurityLoadingService;
import com.android.ttcjpaysdk.base.service.bean.ALogReportConfig;
import com.android.ttcjpaysdk.base.service.bean.ReuseHostDomain;
import com.android.ttcjpaysdk.base.service.bean.WebViewCommonConfig;
import com.android.ttcjpaysdk.base.settings.bean.BindCardConfig;
import com.android.ttcjpaysdk.base.settings.bean.BindCardUIConfig;
import com.android.ttcjpaysdk.base.settings.bean.BrandPromotion;
import com.android.ttcjpaysdk.base.settings.bean.CJPayBalanceRechargeOrWithdrawConfig;
import com.android.ttcjpaysdk.base.settings.bean.CJPayEventUploadRules;
import com.android.ttcjpaysdk.base.settings.bean.CJPayJhInfoBean;
import com.android.ttcjpaysdk.base.settings.bean.CJPayLoadingConfig;
import com.android.ttcjpaysdk.base.settings.bean.CJPayMigrateToLynxSchemas;
import com.android.ttcjpaysdk.base.settings.bean.CJPaySecurityLoadingConfig;
import com.android.ttcjpaysdk.base.settings.bean.InsuranceConfiguration;
import com.android.ttcjpaysdk.base.settings.bean.LynxSchemaBean;
import com.android.ttcjpaysdk.base.utils.CJPayThreadPool;
import com.android.ttcjpaysdk.base.utils.CJPayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CJPaySettingsManager {
    /**
     * PatchProxy.proxy is consulted with this field at the start of every method; when it hands
     * back a non-null result, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance. All state lives in static fields, so every caller shares the
     * same preferences handle and cached beans.
     */
    private static CJPaySettingsManager sInstance = null;
    /**
     * Opened in getInstance and retried lazily in getSp. It stays null while no application
     * context is set; in that case writes are dropped and reads return their defaults.
     */
    private static SharedPreferences sSharedPreferences = null;
    private static final String FILE = "cj_pay_new_settings";
    /**
     * Written only after a successful fetch has been parsed. Its presence turns on diff reporting
     * and marks later failure events as having cached settings.
     */
    private static final String SETTINGS_FLAG = "settings_flag";
    private static final String SETTINGS_FLAG_VALUE = "true";
    private static final String TAG = "CJPaySettingsManager";
    /**
     * This field and the bean fields below it are each filled by their getter on first use. No
     * method here resets them, so settings fetched later in the same process do not reach an
     * already cached bean.
     */
    private static ReuseHostDomain reuseHostDomain;
    private static BrandPromotion brandPromotion; // 品清打标实验
    private static CJPayMigrateToLynxSchemas migrateToLynxSchemas; // H5改为lynx
    private static WebViewCommonConfig webViewCommonConfig;
    private static CJPayLoadingConfig cjPayLoadingConfig;
    private static CJPaySecurityLoadingConfig cjPaySecurityLoadingConfig;
    private static CJPayJhInfoBean jhInfo;
    private static ALogReportConfig aLogReportConfig;
    private static CJPayBalanceRechargeOrWithdrawConfig cjPayBalanceConfig;
    private static CJPayEventUploadRules cjPayEventUploadRules;


    /**
     * Fallback returned by getLynxBindcardUrl when preferences are unavailable or hold no value
     * for the key it reads.
     */
    private static final String LYNX_BINDCARD_URL = "sslocal://webcast_lynxview?url=https%3A%2F%2Fcdn.example%2Fobj%2Fgurd-source%2F10181%2Fgecko%2Fresource%2Fcj_lynx_cardbind%2Frouter%2Ftemplate.js&hide_loading=1&show_error=1&trans_status_bar=1&type=popup&hide_nav_bar=1&web_bg_color=transparent&width_percent=100&height_percent=100&open_animate=0&mask_alpha=0.1&gravity=center&mask_click_disable=0&top_level=1&host=hostapp&engine_type=new&page_name=member_biz";

    public static CJPaySettingsManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "");
        if (proxy != null) {
            return (CJPaySettingsManager) proxy.result;
        }
        // Double-checked creation under the class lock. A failure opening the preferences is only
        // printed, leaving sSharedPreferences null for getSp to retry on a later call.
        if (sInstance == null) {
            synchronized (CJPaySettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new CJPaySettingsManager();
                    if (CJPayHostInfo.applicationContext != null) {
                        try {
                            // Mode 0 is Context.MODE_PRIVATE.
                            sSharedPreferences = CJPayHostInfo.applicationContext.getSharedPreferences(FILE, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return sInstance;
    }

    public void fetchNewSettings(String caller_name) {
        if (PatchProxy.proxy(new Object[]{caller_name}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        CJPayEventManager.getInstance().logEvent("");

        // setParameter puts "&" before every pair, so the first pair follows the "?" directly as
        // "?&caller_name=...". Values are appended exactly as given, without URL encoding.
        StringBuffer urlLink = new StringBuffer("https://settings.example/service/settings/v3/?");
        setParameter(urlLink, "caller_name", caller_name);
        setParameter(urlLink, "device_id", CJPayHostInfo.did);
        setParameter(urlLink, "app_id", CJPayHostInfo.aid);
        setParameter(urlLink, "version_code", String.valueOf(CJPayUtils.getAppVersionCode(CJPayHostInfo.applicationContext)));
        setParameter(urlLink, "device_platform", "android");
        setParameter(urlLink, "sdk_version_code", CJPayUtils.getSdkVersionCode());

        // Any exception while reading the Build fields sends "0" instead, so the query always
        // carries os_version and os_api.
        try {
            setParameter(urlLink, "os_version", String.valueOf(Build.VERSION.RELEASE));
        } catch (Exception e) {
            setParameter(urlLink, "os_version", "0");
        }

        try {
            setParameter(urlLink, "os_api", String.valueOf(Build.VERSION.SDK_INT));
        } catch (Exception e) {
            setParameter(urlLink, "os_api", "0");
        }

        setParameter(urlLink, "device_model", String.valueOf(Build.MODEL));
        setParameter(urlLink, "device_brand", String.valueOf(Build.MANUFACTURER.toLowerCase()));

        // Holds the settings_time that parseSettings stored from the previous successful response.
        // It is empty before any success.
        String settings_time = getSettingsInfo("settings_time");

        try {

            // Example: a stored "1650000000" parses as positive and is sent unchanged. A stored ""
            // or "0" sends "0". A stored "abc" makes parseLong throw NumberFormatException, and
            // the catch sends "0".
            if (!TextUtils.isEmpty(settings_time) && Long.parseLong(settings_time) > 0) {
                setParameter(urlLink, "settings_time", settings_time);
            } else {
                setParameter(urlLink, "settings_time", "0");
            }
        } catch (Exception e) {
            setParameter(urlLink, "settings_time", "0");
        }

        CJPayNetworkCallback callback = new CJPayNetworkCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final JSONObject json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                // Diffing and preference writes run on CJPayThreadPool rather than on the thread
                // that delivers the network callback.
                CJPayThreadPool.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "") != null) {
                            return;
                        }
                        try {
                            // The order matters. settingsDiff compares the response with the
                            // values stored right now, so it must run before parseSettings
                            // overwrites them. The flag is set afterwards, so the first successful
                            // fetch never reports a diff.
                            settingsDiff(json);
                            parseSettings(json);
                            setSettingsInfo(SETTINGS_FLAG, SETTINGS_FLAG_VALUE);
                            JSONObject ext_jo = new JSONObject();
                            // A successful fetch is reported with is_successful "0". Any Throwable
                            // earlier in this block is swallowed, which skips both this event and
                            // the GIF preload.
                            ext_jo.put("is_successful", "0");

                            CJPayCallBackCenter.getInstance().onEvent("wallet_rd_settings_common_fetch", ext_jo);
                            // Preloading happens only after the new settings are stored, so the
                            // loading service can read them.
                            preLoadSecurityLoadingGif();
                        } catch (Throwable e) {
                        }
                    }
                });
            }

            @Override
            public void onFailure(JSONObject json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "") != null) {
                    return;
                }
                JSONObject ext_jo = new JSONObject();

                try {
                    // A failed fetch is reported with is_successful "1". is_cache is "1" when an
                    // earlier success set the flag, meaning stored settings are still there for
                    // the getters.
                    ext_jo.put("is_successful", "1");

                    if (SETTINGS_FLAG_VALUE.equals(getSettingsInfo(SETTINGS_FLAG))) {
                        ext_jo.put("is_cache", "1");
                    } else {
                        ext_jo.put("is_cache", "0");
                    }
                } catch (Exception e) {
                }
                CJPayCallBackCenter.getInstance().onEvent("wallet_rd_settings_common_fetch", ext_jo);
            }
        };
        HashMap<String, String> headers = new HashMap<>();
        // Sends the assembled query with an empty header map. The outcome arrives through the
        // callback above.
        CJPayNetworkClient.get(urlLink.toString(), headers, callback, false);
    }

    /**
     * Collects the names of top-level settings whose new value, as text, differs from the stored
     * string. A key that was never stored reads as "" and so counts as changed. The method runs
     * only when the flag shows an earlier successful fetch; otherwise there is nothing to compare
     * against.
     */
    private void settingsDiff(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (!SETTINGS_FLAG_VALUE.equals(getSettingsInfo(SETTINGS_FLAG))) {
            return;
        }

        ArrayList<String> diff_list = new ArrayList<>();

        try {
            String key;
            // getJSONObject throws JSONException when "data" is missing or is not an object. The
            // Throwable catch swallows it, so nothing is reported. If the loop throws partway, the
            // keys collected so far are still reported.
            JSONObject data = json.getJSONObject("data");

            if (data == null) {
                return;
            }
            JSONObject settings = data.optJSONObject("settings");

            if (settings == null) {
                return;
            }

            Iterator<String> iter = settings.keys();

            while (iter.hasNext()) {
                key = iter.next();
                Object obj_value = settings.opt(key);
                // Values are compared through toString, which matches how parseSettings stores
                // them. For example, a new boolean true and a stored "true" count as equal, while
                // nested objects are compared by their JSON text.
                if (!getSettingsInfo(key).equals(obj_value.toString())) {
                    diff_list.add(key);
                }
            }
        } catch (Throwable ignored) {
        }

        int diff_num = diff_list.size();

        if (diff_num > 0) {
            // Sorting makes the reported list independent of the JSON key iteration order.
            Collections.sort(diff_list);
            monitorSettingsDiff(diff_list, diff_num);
            logSettingsDiff(diff_list);
        }
    }

    /**
     * Reports one monitor event named settings_diff_monitor. The sorted key list goes in as text
     * among the params, and the number of changed keys goes in as the
     * newcjpaysdk_settings_diff_count metric.
     */
    private void monitorSettingsDiff(ArrayList<String> diff_list, int diff_num) {
        if (PatchProxy.proxy(new Object[]{diff_list, new Integer(diff_num)}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        try {
            JSONObject params_ja = new JSONObject();
            JSONObject value_jo = new JSONObject();

            params_ja.put("", diff_list.toString());
            value_jo.put("newcjpaysdk_settings_diff_count", diff_num);
            CJPayCallBackCenter.getInstance().onMonitor("settings_diff_monitor", params_ja, value_jo, new JSONObject());
        } catch (Exception e) {
        }
    }

    private void logSettingsDiff(ArrayList<String> diff_list) {
        if (PatchProxy.proxy(new Object[]{diff_list}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        // Writes the changed key list to the SDK log, tagged with the host app version code.
        CJPayLogger.log("" + String.valueOf(CJPayUtils.getAppVersionCode(CJPayHostInfo.applicationContext)), diff_list.toString(), false);
    }

    /**
     * Appends "&key=value" with no escaping. A null buffer is ignored, and a null value appends
     * the text "null", as StringBuffer.append does.
     */
    private void setParameter(StringBuffer buffer, String key, String value) {
        if (PatchProxy.proxy(new Object[]{buffer, key, value}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (buffer == null) {
            return;
        }
        buffer.append("&");
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
    }

    /**
     * Synchronized on the instance together with setSettingsInfo and getSettingsInfo, so a reader
     * never sees this method half done from another synchronized caller. Nothing is removed, so
     * keys missing from a new response keep their older stored values.
     */
    private synchronized void parseSettings(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        try {
            JSONObject data = json.getJSONObject("data");

            if (data == null) {
                return;
            }

            JSONObject settings = data.optJSONObject("settings");

            if (settings == null) {
                return;
            }
            // Falls back to "" when the response has no settings_time, so the next fetch sends
            // "0".
            setSettingsInfo("settings_time", data.optString("settings_time", ""));
            // The whole settings object is also kept as text for getAllSettings.
            setSettingsInfo("all_settings", data.optString("settings"));
            String key;
            Iterator<String> iter = settings.keys();

            while (iter.hasNext()) {
                key = iter.next();
                // opt returns null only for a missing key. A JSON null is JSONObject.NULL and is
                // stored as the text "null". Nested objects are stored as JSON text, and getters
                // turn that text back into objects.
                Object obj_value = settings.opt(key);

                if (obj_value != null) {
                    setSettingsInfo(key, obj_value.toString());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Lazily opens the preferences when getInstance could not, for example when the application
     * context was set after the singleton was created. The result is null while the context is
     * still missing.
     */
    private SharedPreferences getSp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (SharedPreferences) proxy.result;
        }
        if (sSharedPreferences == null && CJPayHostInfo.applicationContext != null) {
            try {
                sSharedPreferences = CJPayHostInfo.applicationContext.getSharedPreferences(FILE, 0);

                return sSharedPreferences;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sSharedPreferences;
    }

    private synchronized void setSettingsInfo(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (getSp() != null) {
            // apply updates the in-memory map at once and writes the file in the background, so a
            // getSettingsInfo call right after sees the new value.
            getSp().edit().putString(name, value).apply();
        }
    }

    /**
     * Returns "" when the preferences are unavailable or the key is missing. Callers that parse
     * JSON therefore hit JSONException and use their defaults.
     */
    public synchronized String getSettingsInfo(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String content = "";

        if (getSp() != null) {
            content = getSp().getString(name, "");
        }
        return content;
    }

    /**
     * The host domain is kept under its own key and written only by this method. parseSettings
     * touches it only when a response carries a settings key with the same name.
     */
    public void setHostDomain(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, "") != null) {
            return;
        }
        if (getSp() != null) {
            getSp().edit().putString("cjpay_host_domain", content).apply();
        }
    }

    public String getHostDomain() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String content = "";

        if (getSp() != null) {
            content = getSp().getString("cjpay_host_domain", "");
        }
        return content;
    }

    /**
     * Returns the raw text of the same entry that getCJPayLoadingConfig parses and caches. This
     * method re-reads it on every call.
     */
    public String getSuperPaySetting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String content = "";

        if (getSp() != null) {
            content = getSp().getString("cjpay_loading_config", "");
        }
        return content;
    }

    /**
     * Raw fast_pay text, shared by getFastPayTimeout and getFastPayQueryMaxTimes. It is "" when
     * absent.
     */
    private String getFastPaySettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String content = "";

        if (getSp() != null) {
            content = getSp().getString("fast_pay", "");
        }
        return content;
    }

    public String getLynxBindcardUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String content;
        if (getSp() != null) {
            content = getSp().getString("", LYNX_BINDCARD_URL);
        } else {
            content = LYNX_BINDCARD_URL;
        }

        return content;
    }

    /**
     * The "{}" default applies only when the key is missing. A stored value that is not valid
     * JSON, such as "", throws JSONException; the error is logged and the blank bean created above
     * is returned.
     */
    public LynxSchemaBean getLynxSchemaConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (LynxSchemaBean) proxy.result;
        }
        LynxSchemaBean lynxSchemaBean = new LynxSchemaBean();
        String lynxSchemaConfig = "{}";

        try {
            if (getSp() != null) {
                lynxSchemaConfig = getSp().getString("lynx_schema_config", lynxSchemaConfig);
            }
            JSONObject lynxSchemaConfigJson = new JSONObject(lynxSchemaConfig);
            lynxSchemaBean = CJPayJsonConverter.fromJson(lynxSchemaConfigJson, LynxSchemaBean.class);
        } catch (JSONException e) {
            CJPayLogger.error("CJPaySettingsManager", e.getMessage());
        }

        return lynxSchemaBean;
    }

    /**
     * Follows the same pattern as getLynxSchemaConfig for native_bind_card_config. It is parsed
     * fresh on every call and never cached.
     */
    public BindCardConfig getBindCardConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (BindCardConfig) proxy.result;
        }
        BindCardConfig bindCardConfig = new BindCardConfig();
        String bindCardConfigStr = "{}";
        try {

            if (getSp() != null) {
                bindCardConfigStr = getSp().getString("native_bind_card_config", bindCardConfigStr);
            }
            JSONObject bindCardConfigJson = new JSONObject(bindCardConfigStr);
            bindCardConfig = CJPayJsonConverter.fromJson(bindCardConfigJson, BindCardConfig.class);
        } catch (JSONException e) {
            CJPayLogger.error("CJPaySettingsManager", e.getMessage());
        }
        return bindCardConfig;
    }

    /**
     * Example: with no fast_pay entry the text is "", new JSONObject throws, and -1 is returned.
     * For {"time_out":5} the result is 5. For {} optInt yields -1.
     */
    public int getFastPayTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (int) proxy.result;
        }
        try {
            String content = getFastPaySettings();

            JSONObject js = new JSONObject(content);

            return js.optInt("time_out", -1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Works like getFastPayTimeout, but the default is 2 both for a missing query_max_times and
     * for unparsable fast_pay text.
     */
    public int getFastPayQueryMaxTimes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (int) proxy.result;
        }
        try {
            String content = getFastPaySettings();

            JSONObject js = new JSONObject(content);

            return js.optInt("query_max_times", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Raw ab_settings text. getInsuranceConfig and getBrandPromotion each pick their own
     * sub-object out of it.
     */
    public String getABSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return getInstance().getSettingsInfo("ab_settings");
    }


    public CJPayMigrateToLynxSchemas getMigrateToLynxSchemas() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPayMigrateToLynxSchemas) proxy.result;
        }
        // Only a non-null result stays cached. If the conversion throws or yields null, the next
        // call tries again.
        if (migrateToLynxSchemas == null) {
            try {
                String abSettings = getInstance().getSettingsInfo("migrate_h5_page_to_lynx");
                migrateToLynxSchemas = CJPayJsonConverter.fromJsonString(abSettings, CJPayMigrateToLynxSchemas.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return migrateToLynxSchemas;
    }

    private String getABSettingsLibra() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return getInstance().getSettingsInfo("ab_settings_libra");
    }

    /**
     * Returns a new empty JSONObject when ab_settings_libra is absent or malformed. Otherwise it
     * parses a fresh object on every call, so callers may change it freely.
     */
    public JSONObject getLibraConfigFromSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String settings = getABSettingsLibra();
            jsonObject = new JSONObject(settings);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Not cached: ab_settings is parsed on every call. optJSONObject yields null when
     * ab_account_insurance is absent, and that null is passed to the converter as is.
     */
    public InsuranceConfiguration getInsuranceConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (InsuranceConfiguration) proxy.result;
        }
        InsuranceConfiguration config = new InsuranceConfiguration();
        try {
            String abSettings = getABSettings();
            JSONObject jsonObject = new JSONObject(abSettings);
            JSONObject jsonObjectInsurance = jsonObject.optJSONObject("ab_account_insurance");
            config = CJPayJsonConverter.fromJson(jsonObjectInsurance, InsuranceConfiguration.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    public BrandPromotion getBrandPromotion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (BrandPromotion) proxy.result;
        }
        // The default is assigned before parsing. If the JSON fails, that default stays cached,
        // and later calls return it without parsing again.
        if (brandPromotion == null) {
            brandPromotion = new BrandPromotion();
            try {
                String content = getABSettings();

                JSONObject js = new JSONObject(content);
                JSONObject jo_brand_promotion = js.optJSONObject("ab_brand_promotion");

                brandPromotion = CJPayJsonConverter.fromJson(jo_brand_promotion, BrandPromotion.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return brandPromotion;
    }

    public ReuseHostDomain getHostDomainInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (ReuseHostDomain) proxy.result;
        }
        // Follows the same cache-first pattern as getBrandPromotion. Any Exception from
        // ReuseHostDomain.fromJson leaves the default instance cached.
        if (reuseHostDomain == null) {
            reuseHostDomain = new ReuseHostDomain();
            try {
                String content = getInstance().getSettingsInfo("new_cjpay_host_domain");
                reuseHostDomain = ReuseHostDomain.fromJson(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reuseHostDomain;
    }

    public WebViewCommonConfig getWebViewCommonConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (WebViewCommonConfig) proxy.result;
        }
        // Same pattern for webview_common_config: parsed once, then served from the static field.
        if (webViewCommonConfig == null) {
            webViewCommonConfig = new WebViewCommonConfig();
            try {
                String content = getInstance().getSettingsInfo("webview_common_config");
                webViewCommonConfig = WebViewCommonConfig.fromJson(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return webViewCommonConfig;
    }

    public CJPayLoadingConfig getCJPayLoadingConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPayLoadingConfig) proxy.result;
        }
        // The field holds a default before the try. On an exception a separate new default is
        // returned, but the cached default remains, so later calls return it without reparsing the
        // stored text.
        if (cjPayLoadingConfig == null) {
            cjPayLoadingConfig = new CJPayLoadingConfig();
            try {
                String configStr = getInstance().getSettingsInfo("cjpay_loading_config");

                JSONObject json = new JSONObject(configStr);
                cjPayLoadingConfig = CJPayJsonConverter.fromJson(json, CJPayLoadingConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
                return new CJPayLoadingConfig();
            }
        }
        return cjPayLoadingConfig;
    }

    public CJPaySecurityLoadingConfig getCJPaySecurityLoadingConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPaySecurityLoadingConfig) proxy.result;
        }
        // Follows the same pattern as getCJPayLoadingConfig, without printing the exception. A
        // parse failure leaves the default cached.
        if (cjPaySecurityLoadingConfig == null) {
            cjPaySecurityLoadingConfig = new CJPaySecurityLoadingConfig();
            try {
                String configStr = getInstance().getSettingsInfo("cjpay_security_loading_config");

                JSONObject json = new JSONObject(configStr);
                cjPaySecurityLoadingConfig = CJPayJsonConverter.fromJson(json, CJPaySecurityLoadingConfig.class);
            } catch (Exception e) {
                return new CJPaySecurityLoadingConfig();
            }
        }
        return cjPaySecurityLoadingConfig;
    }

    public CJPayJhInfoBean getCJPayJhInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPayJhInfoBean) proxy.result;
        }
        // Follows the same pattern as getCJPayLoadingConfig for cjpay_bindcard_jh_information.
        if (jhInfo == null) {
            jhInfo = new CJPayJhInfoBean();
            try {
                String configStr = getInstance().getSettingsInfo("cjpay_bindcard_jh_information");

                JSONObject json = new JSONObject(configStr);
                jhInfo = CJPayJsonConverter.fromJson(json, CJPayJhInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return new CJPayJhInfoBean();
            }
        }
        return jhInfo;
    }


    public BindCardUIConfig getBindCardUIConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (BindCardUIConfig) proxy.result;
        }

        // Not cached: the stored text is parsed on every call.
        BindCardUIConfig bindCardUIConfig = null;

        try {
            String data = getInstance().getSettingsInfo("bind_card_ui_config");
            JSONObject jsonObject = new JSONObject(data);
            bindCardUIConfig = CJPayJsonConverter.fromJson(jsonObject, BindCardUIConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed parse or a null conversion falls back to a new BindCardUIConfig, so the normal
        // path never returns null.
        if (bindCardUIConfig != null) {
            return bindCardUIConfig;
        } else {
            return new BindCardUIConfig();
        }
    }

    // 获取alog上报配置
    public ALogReportConfig getALogReportConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (ALogReportConfig) proxy.result;
        }

        // Tries parsing once. A null result or an exception is replaced by a default, which is
        // then cached, so later calls never retry the stored text.
        if (aLogReportConfig == null) {
            try {
                aLogReportConfig = ALogReportConfig.fromJson(getInstance().getSettingsInfo("alog_report_config"));
            } catch (Exception ignored) {
            }
            if (aLogReportConfig == null) {
                aLogReportConfig = new ALogReportConfig();
            }
        }
        return aLogReportConfig;
    }

    /**
     * Returns null, not an empty object, when all_settings is empty or not valid JSON. The
     * preference is read once for the check and again for parsing.
     */
    public JSONObject getAllSettings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }

        try {
            if (!TextUtils.isEmpty(getInstance().getSettingsInfo("all_settings"))) {
                return new JSONObject(getInstance().getSettingsInfo("all_settings"));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Reads vip_tag straight from the preferences. When it is absent the text is "", JSONException
     * is thrown, and the result is false.
     */
    public boolean getIsVip() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        try {
            String content = "";

            if (getSp() != null) {
                content = getSp().getString("vip_tag", "");
            }
            JSONObject json = new JSONObject(content);
            return json.optBoolean("is_vip", false);
        } catch (JSONException ignored) {
        }
        return false;
    }

    /**
     * False unless totp_proofread_switch holds valid JSON whose is_open is true. A missing or
     * malformed entry also yields false.
     */
    public boolean getIsTOTPAdjustOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        try {
            String content = getInstance().getSettingsInfo("totp_proofread_switch");

            JSONObject json = new JSONObject(content);
            return json.optBoolean("is_open", false);
        } catch (JSONException ignored) {
        }
        return false;
    }


    /**
     * Same rule as getIsTOTPAdjustOpen, applied to the finger_AESkey_switch entry.
     */
    public boolean getFingerAESKeyRebuildSwitch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        try {
            String content = getInstance().getSettingsInfo("finger_AESkey_switch");

            JSONObject json = new JSONObject(content);
            return json.optBoolean("is_open", false);
        } catch (JSONException ignored) {
        }
        return false;
    }


    public CJPayBalanceRechargeOrWithdrawConfig getCJPayBalanceConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPayBalanceRechargeOrWithdrawConfig) proxy.result;
        }
        // Follows the same pattern as getCJPayLoadingConfig. A parse failure returns a fresh
        // default while keeping the earlier default cached.
        if (cjPayBalanceConfig == null) {
            cjPayBalanceConfig = new CJPayBalanceRechargeOrWithdrawConfig();
            try {
                String configStr = getInstance().getSettingsInfo("cjpay_balance_recharge_or_withdraw_config");

                JSONObject json = new JSONObject(configStr);
                cjPayBalanceConfig = CJPayJsonConverter.fromJson(json, CJPayBalanceRechargeOrWithdrawConfig.class);
            } catch (Exception e) {
                return new CJPayBalanceRechargeOrWithdrawConfig();
            }
        }
        return cjPayBalanceConfig;
    }

    /**
     * Called after settings are stored. It does nothing when no security loading service is
     * registered with CJPayServiceManager.
     */
    private static void preLoadSecurityLoadingGif() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "") != null) {
            return;
        }
        ICJPaySecurityLoadingService service = (ICJPaySecurityLoadingService) CJPayServiceManager.getInstance().getIService(ICJPaySecurityLoadingService.class);
        if (service != null) {
            service.preLoad(CJPayHostInfo.applicationContext);
        }
    }

    public CJPayEventUploadRules getCJPayEventUploadRules() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "");
        if (proxy != null) {
            return (CJPayEventUploadRules) proxy.result;
        }
        // Follows the same cache pattern as getCJPayLoadingConfig for event_upload_rules. A parse
        // failure leaves the default cached for every later call.
        if (cjPayEventUploadRules == null) {
            cjPayEventUploadRules = new CJPayEventUploadRules();
            try {
                String configStr = getInstance().getSettingsInfo("event_upload_rules");

                JSONObject json = new JSONObject(configStr);
                cjPayEventUploadRules = CJPayJsonConverter.fromJson(json, CJPayEventUploadRules.class);
            } catch (Exception e) {
                return new CJPayEventUploadRules();
            }
        }
        return cjPayEventUploadRules;
    }

}
