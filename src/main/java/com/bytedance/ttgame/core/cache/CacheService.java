/*
 * Stores key-value data per named repo in SharedPreferences, and serves the server-sent remote
 * settings from an in-memory JSON object. init should run first: it fixes the context and loads
 * the settings the last run kept. updateRemoteConfig swaps in new settings, stores them, and calls
 * the listeners registered through addRemoteUpdateListener for each key whose value changed. The
 * repo methods go through sp() to the preferences, while the opt methods and contains(key) read
 * only the in-memory object.
 */
package com.bytedance.ttgame.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's key-value cache. Each repo is a SharedPreferences file of that name. The remote
 * config (the settings the SDK's server sends, read with the opt* methods) is kept in the repo
 * {@link #REMOTE_REPO}, so the last settings stay in force at the next start until new ones come.
 */
public class CacheService implements ICacheService {

    static final String REMOTE_REPO = "gsdk_remote_config";
    private static final String REMOTE_KEY = "settings";
    private static final String TAG = "gsdk_cache";

    private static volatile Context context;
    private static volatile JSONObject remoteConfig = new JSONObject();
    private static final Map<String, List<IRemoteConfigListener>> listeners = new ConcurrentHashMap<>();

    /** Loads the remote config the last run kept. */
    public static void init(Context appContext) {
        // A static field outlives any activity, so the application context is preferred; the given
        // context is the fallback when that is null.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        try {
            // A missing key yields "{}" and so an empty object; stored text that is not a JSON
            // object throws and falls to the empty object below, so the opt methods return their
            // defaults.
            remoteConfig = new JSONObject(sp(REMOTE_REPO).getString(REMOTE_KEY, "{}"));
        } catch (Exception e) {
            remoteConfig = new JSONObject();
        }
    }

    /** Takes new settings from the server: keeps them and tells the listeners of each key that changed. */
    public static void updateRemoteConfig(JSONObject settings) {
        // Before init the context is null, and new settings are dropped entirely, in memory as
        // well as on disk.
        if (settings == null || context == null) {
            return;
        }
        // The old object is kept for comparison; per listened key both values are compared as
        // strings, so a key absent on both sides ("null" and "null") is unchanged, while a key
        // present only in the new settings counts as changed.
        JSONObject old = remoteConfig;
        remoteConfig = settings;
        // apply() writes to disk in the background; the in-memory settings are already switched,
        // so readers see the new values at once.
        sp(REMOTE_REPO).edit().putString(REMOTE_KEY, settings.toString()).apply();
        for (Map.Entry<String, List<IRemoteConfigListener>> entry : listeners.entrySet()) {
            // For example, old {"a":1} and new {"a":"1"} both give "1", so the listeners of "a"
            // are not called, while new {"a":2} calls them.
            if (!String.valueOf(old.opt(entry.getKey())).equals(String.valueOf(settings.opt(entry.getKey())))) {
                for (IRemoteConfigListener listener : entry.getValue()) {
                    // Listeners run one after another on the thread that called
                    // updateRemoteConfig; an exception from one ends the remaining notifications.
                    listener.onUpdate();
                }
            }
        }
    }

    private static SharedPreferences sp(String repo) {
        // Falls back to ModuleManager's app context when init has not run, so repo reads and
        // writes still work before the remote settings are loaded.
        Context c = context != null ? context : ModuleManager.getAppContext();
        return c.getSharedPreferences(repo, Context.MODE_PRIVATE);
    }

    @Override
    public void clear(String repo) {
        sp(repo).edit().clear().apply();
    }

    @Override
    public boolean contains(String repo, String key) {
        return sp(repo).contains(key);
    }

    @Override
    public Map<String, Object> getAll(String repo) {
        // A copy, so changes to the returned map don't reach the preferences.
        return new HashMap<>(sp(repo).getAll());
    }

    @Override
    public Boolean getBoolean(String repo, String key, boolean defValue) {
        return sp(repo).getBoolean(key, defValue);
    }

    @Override
    public byte[] getBytes(String repo, String key, byte[] defValue) {
        String value = sp(repo).getString(key, null);
        // Bytes are stored as Base64 text without line breaks; a stored value that is not Base64
        // makes decode throw IllegalArgumentException.
        return value == null ? defValue : Base64.decode(value, Base64.NO_WRAP);
    }

    @Override
    public Float getFloat(String repo, String key, float defValue) {
        return sp(repo).getFloat(key, defValue);
    }

    @Override
    public Integer getInt(String repo, String key, int defValue) {
        return sp(repo).getInt(key, defValue);
    }

    @Override
    public Long getLong(String repo, String key, long defValue) {
        return sp(repo).getLong(key, defValue);
    }

    @Override
    public String getString(String repo, String key, String defValue) {
        return sp(repo).getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String repo, String key, Set<String> defValues) {
        Set<String> values = sp(repo).getStringSet(key, defValues);
        // The set SharedPreferences returns must not be modified, so a copy is returned; a
        // returned default set is copied too.
        return values == null ? null : new HashSet<>(values);
    }

    @Override
    public void putBoolean(String repo, String key, boolean value) {
        sp(repo).edit().putBoolean(key, value).apply();
    }

    @Override
    public void putBytes(String repo, String key, byte[] value) {
        // A null array is stored as a null string, which SharedPreferences treats as removing the
        // key.
        sp(repo).edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).apply();
    }

    @Override
    public void putFloat(String repo, String key, float value) {
        sp(repo).edit().putFloat(key, value).apply();
    }

    @Override
    public void putInt(String repo, String key, int value) {
        sp(repo).edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String repo, String key, long value) {
        sp(repo).edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String repo, String key, String value) {
        sp(repo).edit().putString(key, value).apply();
    }

    @Override
    public void putStringSet(String repo, String key, Set<String> value) {
        sp(repo).edit().putStringSet(key, value).apply();
    }

    @Override
    public void remove(String repo, String key) {
        sp(repo).edit().remove(key).apply();
    }

    @Override
    public boolean contains(String key) {
        // This overload asks the remote settings, not any repo.
        return remoteConfig.has(key);
    }

    @Override
    public boolean optBoolean(String key, boolean defValue) {
        return remoteConfig.optBoolean(key, defValue);
    }

    @Override
    public int optInt(String key, int defValue) {
        // optInt also converts numbers and numeric strings, so 5.9 or "5" give 5; any other value
        // gives defValue.
        return remoteConfig.optInt(key, defValue);
    }

    /** An empty object when the settings hold none under the key. */
    @Override
    public JSONObject optJsonObject(String key) {
        JSONObject value = remoteConfig.optJSONObject(key);
        // When present, the object handed back is the one inside the settings, not a copy, so
        // changes to it alter the settings in memory.
        return value != null ? value : new JSONObject();
    }

    /** An empty array when the settings hold none under the key. */
    @Override
    public JSONArray optJsonArray(String key) {
        JSONArray value = remoteConfig.optJSONArray(key);
        return value != null ? value : new JSONArray();
    }

    @Override
    public void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean notifyNow) {
        // computeIfAbsent keeps one list per key; the copy-on-write list lets updateRemoteConfig
        // iterate while listeners are added. The same listener added twice is called twice.
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
        if (notifyNow) {
            // notifyNow calls onUpdate at once on the caller's thread, whether or not the key is
            // in the settings yet.
            listener.onUpdate();
        }
        Log.d(TAG, "listening to remote config " + key);
    }
}
