/*
 * Applies remotely configured cleanup rules to local key-value storage when the cache service
 * reports new settings. updateCachedData registers a listener for the gsdk_data_clean setting.
 * Each time the listener fires, it compares the remote version with the one saved in a private
 * SharedPreferences file and runs the rules once per new version. Each rule writes or removes one
 * key, either in a named SharedPreferences file (type 1) or in a cache-service file (type 2),
 * through the four private helpers. The object is a lazily created singleton with no instance
 * state, and every method first offers its call to PatchProxy.
 */
package com.bytedance.ttgame.main.internal.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class CleanCacheData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call that a patch does not take over, then returned by
     * every later call.
     */
    private static CleanCacheData mCleanCacheData = null;
    /**
     * These are JSON keys read from the remote gsdk_data_clean object and its rules; VERSION is
     * also the local key under which the last applied version is saved.
     */
    private static String VERSION = "versions";
    private static String SETTINGS = "gsdk_data_clean";
    private static String SETTINGS_ON = "settingflag";
    private static String RULES = "rules";
    private static String TYPE = "type";
    private static String OPERATE = "operate";
    private static String FILENAME = "filename";
    private static String KEY = "key";
    private static String VALUES = "value";

    private CleanCacheData() {
    }

    public static CleanCacheData getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "508646c570fbc45e6bcf06c2b8cb8805");
        if (result != null) {
            return (CleanCacheData) result.result;
        }
        if (mCleanCacheData == null) {
            mCleanCacheData = new CleanCacheData();
        }
        return mCleanCacheData;
    }

    public void updateCachedData(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "0556ab9615b5b4a7d21a37a7de83422f") != null) {
            return;
        }
        final ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cacheService == null) {
            // 无法获取cache service，直接返回
            return;
        }
        // The listener captures context and cacheService, so the context passed here is the one
        // used for every later SharedPreferences read and write.
        cacheService.addRemoteUpdateListener(SETTINGS, new IRemoteConfigListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "b2c8ef9d62792a7440a2e4d533310604") != null) {
                    return;
                }
                try {
                    SharedPreferences sp = context.getSharedPreferences("gsdk_data_clean", Context.MODE_PRIVATE);
                    // The saved version defaults to "0" and a missing remote version to "-1". A
                    // first update with any version other than "0" therefore applies its rules,
                    // while a setting without versions is ignored entirely.
                    String result = sp.getString(VERSION, "0");
                    JSONObject object = cacheService.optJsonObject(SETTINGS);
                    if (object != null) {
                        boolean isOn = object.optBoolean(SETTINGS_ON, false);
                        String versionNew = object.optString(VERSION, "-1");
                        if ("-1".equals(versionNew)) {
                            return;
                        }
                        // Example: saved "2" and remote "2" returns here, while remote "3" goes
                        // on. Versions compare as strings, so a numeric 3 in the JSON reads as
                        // "3".
                        if (versionNew.equals(result)) {
                            return;
                        }
                        // The new version is saved before the flag is checked and before any rule
                        // runs. A version received with settingflag false, or one whose rules
                        // throw part-way, is not run again when the same version arrives later.
                        sp.edit().putString(VERSION, versionNew).apply();
                        if (isOn) {
                            JSONArray jsonArray = object.optJSONArray(RULES);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws on an entry that is not an object; the
                                    // catch below then silently ends the whole loop, leaving later
                                    // rules unapplied.
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    int type = json.optInt(TYPE, -1);
                                    int operate = json.optInt(OPERATE, -1);
                                    // Type 1 targets a SharedPreferences file and needs both
                                    // filename and key. Operate 1 writes the value, operate 2
                                    // removes the key, and any other operate or type is skipped.
                                    // Example: {type:1, operate:2, filename:"a", key:"k"} removes
                                    // k from prefs file a.
                                    if (type == 1) {
                                        String fileName = json.optString(FILENAME, "");
                                        String key = json.optString(KEY, "");
                                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
                                            if (operate == 1) {
                                                Object value = json.opt(VALUES);
                                                updateSPCache(context, fileName, key, value);
                                            } else if (operate == 2) {
                                                cleanSPCache(context, fileName, key);
                                            }
                                        }
                                    } else if (type == 2) {
                                        // Type 2 targets the cache service and needs only a key;
                                        // the helpers replace an empty filename with
                                        // gsdk_cache_repo.
                                        String fileName = "";
                                        String key = json.optString(KEY, "");
                                        fileName = json.optString(FILENAME, "");
                                        if (!TextUtils.isEmpty(key)) {
                                            if (operate == 1) {
                                                Object value = json.opt(VALUES);
                                                updateLuffyCache(key, value, fileName);
                                            } else if (operate == 2) {
                                                cleanLuffyCache(key, fileName);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, false);
    }

    /**
     * Removes one key with apply(), so the disk write is asynchronous; a null context or an empty
     * name or key does nothing.
     */
    private void cleanSPCache(Context context, String fileName, String key) {
        if (PatchProxy.proxy(new Object[]{context, fileName, key}, this, changeQuickRedirect, false,
                "229bc6532b6551977953f31dd506667e") != null) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Falls back to the gsdk_cache_repo file when no file is named; if the cache service cannot be
     * obtained at this point, the removal is silently dropped.
     */
    private void cleanLuffyCache(String key, String fileName) {
        if (PatchProxy.proxy(new Object[]{key, fileName}, this, changeQuickRedirect, false,
                "a6e40ef2a4e4c7ca6abe4a5131b7bc47") != null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "gsdk_cache_repo";
        }
        if (cacheService != null) {
            cacheService.remove(fileName, key);
        }
    }

    /**
     * Writes only Integer, String or Float values, each through the matching cache-service put. A
     * null value, an empty key or any other value type, such as a boolean or a nested object, is
     * skipped.
     */
    private void updateLuffyCache(String key, Object value, String fileName) {
        if (PatchProxy.proxy(new Object[]{key, value, fileName}, this, changeQuickRedirect, false,
                "53af15847488fe9aeab6cb68dae0c50f") != null) {
            return;
        }
        if (!TextUtils.isEmpty(key) && value != null) {
            ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
            if (cacheService == null) {
                return;
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = "gsdk_cache_repo";
            }
            if (value instanceof Integer) {
                cacheService.putInt(fileName, key, (Integer) value);
            } else if (value instanceof String) {
                cacheService.putString(fileName, key, (String) value);
            } else if (value instanceof Float) {
                cacheService.putFloat(fileName, key, (Float) value);
            }
        }
    }

    /**
     * Mirrors updateLuffyCache for a SharedPreferences file: only Integer, String and Float values
     * are written, each saved with apply(), and other types leave the file untouched.
     */
    private void updateSPCache(Context context, String fileName, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{context, fileName, key, value}, this, changeQuickRedirect, false,
                "3c59cd20d4df2891d96c92ecde921503") != null) {
            return;
        }
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key) && value != null) {
            SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
                edit.apply();
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
                edit.apply();
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
                edit.apply();
            }
        }
    }
}
