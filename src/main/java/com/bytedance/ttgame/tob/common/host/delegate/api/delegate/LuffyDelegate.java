/*
 * Has two parts. The first is remote settings: set up by initLuffy, refreshed by updateLuffy
 * through a LuffyRequest, read per key as JSON by optJsonObject, and watched with update
 * listeners. The second is a typed store in which every call names a repository. CachedDataUtils
 * wraps both parts and uses getSpRepoName when a caller names no repository.
 */
package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** The host's settings: remote settings by key, and a key-value store by repository. */
public interface LuffyDelegate {
    void initLuffy(Context context);

    /**
     * The request does the fetch, and per LuffyRequest it returns null when that fails.
     */
    void updateLuffy(LuffyRequest request);

    JSONObject optJsonObject(String key);

    void addRemoteUpdateListener(String key, LuffyUpdateListener listener, boolean callbackOnMain);

    Map<String, Object> getAll(String repo);

    String getString(String repo, String key, String defValue);

    int getInt(String repo, String key, int defValue);

    long getLong(String repo, String key, long defValue);

    float getFloat(String repo, String key, float defValue);

    boolean getBoolean(String repo, String key, boolean defValue);

    void putString(String repo, String key, String value);

    void putInt(String repo, String key, int value);

    void putLong(String repo, String key, long value);

    void putFloat(String repo, String key, float value);

    void putBoolean(String repo, String key, boolean value);

    boolean contains(String repo, String key);

    void remove(String repo, String key);

    void clear(String repo);

    /**
     * The default repository that CachedDataUtils uses for its overloads without a repository.
     */
    String getSpRepoName();
}
