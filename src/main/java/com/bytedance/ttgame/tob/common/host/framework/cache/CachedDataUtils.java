/*
 * Static front over the host's LuffyDelegate. Every call looks up HostService through
 * ServiceManager, takes its LuffyDelegate and forwards the call, so no state is held here and the
 * host must supply the delegate before first use. Overloads without a repository first ask the
 * delegate for getSpRepoName and then forward, which means two lookups per call. optJsonObject
 * reads remote settings; every other method works on the store.
 */
package com.bytedance.ttgame.tob.common.host.framework.cache;

import android.content.Context;

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.LuffyDelegate;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's key-value cache, kept by the host's settings store (LuffyDelegate): by repository, or
 * in the store's own repository when none is named.
 */
public class CachedDataUtils {

    private static LuffyDelegate luffy() {
        // Looked up on each call and never cached, so a delegate that the host changes is picked
        // up at once.
        return ServiceManager.getService(HostService.class).getLuffyDelegate();
    }

    private static String spRepo() {
        // The name comes from the delegate each time, not from a constant held here.
        return luffy().getSpRepoName();
    }

    public static void initLuffy(Context context) {
        luffy().initLuffy(context);
    }

    /** The remote setting of this key. */
    public static JSONObject optJsonObject(String key) {
        return luffy().optJsonObject(key);
    }

    /**
     * getAll and clear take a repository only; there is no form that uses the default repository.
     */
    public static Map<String, Object> getAll(String repo) {
        return luffy().getAll(repo);
    }

    public static void clear(String repo) {
        luffy().clear(repo);
    }

    public static String getString(String key) {
        // Passes null as the default. For example, getString("k") becomes getString(spRepo(), "k",
        // null) on the delegate.
        return getString(spRepo(), key, null);
    }

    public static String getString(String key, String defValue) {
        return getString(spRepo(), key, defValue);
    }

    public static String getString(String repo, String key, String defValue) {
        return luffy().getString(repo, key, defValue);
    }

    public static void putString(String key, String value) {
        putString(spRepo(), key, value);
    }

    public static void putString(String repo, String key, String value) {
        luffy().putString(repo, key, value);
    }

    public static int getInt(String key, int defValue) {
        // Calls the delegate directly; unlike strings and booleans, ints have no read that takes a
        // repository.
        return luffy().getInt(spRepo(), key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(spRepo(), key, value);
    }

    public static void putInt(String repo, String key, int value) {
        luffy().putInt(repo, key, value);
    }

    public static long getLong(String key, long defValue) {
        // Longs exist only in the default repository here, for both reading and writing.
        return luffy().getLong(spRepo(), key, defValue);
    }

    public static void putLong(String key, long value) {
        luffy().putLong(spRepo(), key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Traced: getBoolean("k", false) becomes getBoolean(spRepo(), "k", false), which becomes
        // luffy().getBoolean with the default repository name.
        return getBoolean(spRepo(), key, defValue);
    }

    public static boolean getBoolean(String repo, String key, boolean defValue) {
        return luffy().getBoolean(repo, key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(spRepo(), key, value);
    }

    public static void putBoolean(String repo, String key, boolean value) {
        luffy().putBoolean(repo, key, value);
    }
}
