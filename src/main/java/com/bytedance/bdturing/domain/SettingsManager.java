/*
 * Connects the app's BdTuringConfig to the shared SettingsStore and gives read access to the JSON
 * sections that store holds. init hands the store a ConfigProvider that reads identity, network,
 * region and thread values from the captured config on every call, then registers settingsListener
 * for fetch results. When a fetch reports code 200, the listener writes a boolean flag into
 * SharedPreferences; either way it reports the outcome with its duration. getAlpha and getSettings
 * read sections from the same store, and getSettings first turns an integer key into a section
 * name. Most methods first ask PatchProxy and return its result instead when it gives one.
 */
package com.bytedance.bdturing.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.BdTuringServiceLocator;
import com.bytedance.bdturing.SettingsReporter;
import com.bytedance.bdturing.VerifyThreadManager;
import com.bytedance.bdturing.setting.ConfigProvider;
import com.bytedance.bdturing.setting.ServiceInterceptor;
import com.bytedance.bdturing.setting.SettingsListenerHolder;
import com.bytedance.bdturing.setting.SettingsStore;
import com.bytedance.bdturing.ttnet.TTNetClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * 服务端Setting 配置类，管理请求Setting配置接口
 */
public class SettingsManager {
    /**
     * Passed to every PatchProxy.proxy call made from the static methods; a non-null result from
     * that call makes the method return it (or simply return) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static String TAG = "SettingsManager";

    /**
     * Receives each settings fetch outcome from SettingsStore once init has registered it; it
     * holds no state of its own, so results from repeated fetches are handled independently.
     */
    private static SettingsListenerHolder.SettingsCallback settingsListener = new SettingsListenerHolder.SettingsCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFetchResult(int code, String message, long do_time) {
            // For this void callback, only whether the proxy result is non-null matters; any
            // returned value is ignored.
            if (PatchProxy.proxy(new Object[]{new Integer(code), message, new Long(do_time)}, this, changeQuickRedirect, false, "e12d6f174916de457b1776c3e212df68") != null) {
                return;
            }
            if (code == 200) {
                onSettingsLoaded();//保存本地标志
            }
            // The reported status is 0 only for code 200 and 1 for anything else, e.g. code 500
            // gives 1; do_time is passed through unchanged.
            SettingsReporter.reportSettingsResult(do_time, code == 200 ? 0 : 1);

        }
    };

    static void onSettingsLoaded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b46932bc0c15c44f41de829a71cc0f54") != null) {
            return;
        }
        persistInitFlag();
    }

    private static void persistInitFlag() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "ec866c5c386e2adc4fecf82b9b632637") != null) {
            return;
        }
        // Any exception thrown while reading the config or writing preferences is caught and
        // dropped, so the fetch callback carries on to its reporting step.
        try {
            Context context = null;
            // With no config, or a config whose context is null, nothing is written and the flag
            // stays as it was.
            if (BdTuringServiceLocator.getInstance().getConfig() != null) {
                context = BdTuringServiceLocator.getInstance().getConfig().getApplicationContext();
            }
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("bd_turning_settings_init", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("inited", true);
                // commit writes synchronously on the calling thread and returns a success boolean,
                // which is not checked here.
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    public static double getAlpha() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e3d67c8942a5d7ce65fe2a3809676d65");
        if (result != null) {
            return (Double) result.result;
        }
        // If the "common" section has no usable "alpha" value, 0.5 is returned.
        return SettingsStore.INSTANCE.getSection("common").optDouble("alpha", 0.5d);
    }

    public static JSONObject getSettings(int key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, "725931d87beb9d0e2945bc242bbe23e3");
        if (result != null) {
            return (JSONObject) result.result;
        }
        // Example: key 3 maps to "qa" and returns that section; key 2 or any unlisted value maps
        // to "verify".
        String schemaKey = getSettingsKey(key);
        return SettingsStore.INSTANCE.getSection(schemaKey);
    }

    public static void init(final BdTuringConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, "92b8c734eb1989a89913cce97355ad9f") != null) {
            return;
        }
        // config is dereferenced here and captured by the provider, so it must not be null; the
        // provider's getters call config again on each use, so later changes made to that same
        // config object are seen.
        SettingsStore.INSTANCE.init(config.getApplicationContext(), new ConfigProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getSdkVersion() {
                // Returned directly, without the PatchProxy check that the other getters make.
                return "3.2.0.cn";
            }

            @Override
            public ServiceInterceptor getInterceptor() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "10eb61f33d807e1cdac9be69813a0435");
                if (result != null) {
                    return (ServiceInterceptor) result.result;
                }
                // Each getter from here on forwards one value from config, with no defaulting
                // except for the region.
                return config.getServiceInterceptor();
            }

            @Override
            public TTNetClient getHttpClient() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a2cd6b11abc9217079b08a1e6690e815");
                if (result != null) {
                    return (TTNetClient) result.result;
                }
                return config.getHttpClient();
            }

            @Override
            public String getChannel() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fd3f8a1eec5a63d6dc405f26b6e63ba");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getChannel();
            }

            @Override
            public String getDeviceId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dd754584c219bfe4a08b952243d3907a");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getDeviceId();
            }

            @Override
            public String getInstallId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b1f1ba38c0b9ec6d9e7eb68271fbf2d4");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getInstallId();
            }

            @Override
            public String getLanguage() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "10f033d3ef72f4a152cc404c7f74517f");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getLanguage();
            }

            @Override
            public String getAppName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e4ff431686b82eae9e7e48a47c3a532");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getAppName();
            }

            @Override
            public String getAppId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bac807b5c43ca86995904f4f29c4492e");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getAppId();
            }

            @Override
            public String getUserId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c3a0a3921f1684dc7c6a27ce2fd8dfb");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getUserId();
            }

            @Override
            public String getAppVersionCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9cb220189ecf6436b73b714845bc8ab3");
                if (result != null) {
                    return (String) result.result;
                }
                return config.getAppVersionCode();
            }

            @Override
            public String getRegion() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b2188b37616a4f6ee1feed62961306a5");
                if (result != null) {
                    return (String) result.result;
                }
                // A null region from config falls back to REGION_CN, so the provider can still
                // return a region string when none was configured.
                BdTuringConfig.Region region;
                if (config.getRegion() != null) {
                    region = config.getRegion();
                } else {
                    region = BdTuringConfig.Region.REGION_CN;
                }
                return region.getValue();
            }

            @Override
            public Looper getLooper() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "96f6952066e77214dea3b9079aaee3b3");
                if (result != null) {
                    return (Looper) result.result;
                }
                // The store is given the looper owned by VerifyThreadManager rather than the
                // caller's looper, so it runs on whatever thread that manager provides.
                return VerifyThreadManager.getInstance().getLooper();
            }
        });
        // The listener is attached only after SettingsStore.init has returned, so the flag and
        // report logic depend on this call running in this order.
        SettingsStore.INSTANCE.setCallback(settingsListener);
    }

    private static String getSettingsKey(int key) {
        String settingKey;
        // Only 1 and 3 have their own sections; every other int, including 0 and negatives,
        // selects "verify".
        switch (key) {
            case 1:
                settingKey = "sms";
                break;
            case 3:
                settingKey = "qa";
                break;
            default:
                settingKey = "verify";

        }
        return settingKey;
    }
}
