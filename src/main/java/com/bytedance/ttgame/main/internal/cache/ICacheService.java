package com.bytedance.ttgame.main.internal.cache;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提供SDK缓存接口服务: 本地键值存储 (repo + key) 和远端下发的配置 (key)。
 * The typed getters return null when the value cannot be read.
 */
@InternalApi
public interface ICacheService extends IModuleApi {

    void clear(String repo);

    boolean contains(String repo, String key);

    Map<String, Object> getAll(String repo);

    Boolean getBoolean(String repo, String key, boolean defValue);

    byte[] getBytes(String repo, String key, byte[] defValue);

    Float getFloat(String repo, String key, float defValue);

    Integer getInt(String repo, String key, int defValue);

    Long getLong(String repo, String key, long defValue);

    String getString(String repo, String key, String defValue);

    Set<String> getStringSet(String repo, String key, Set<String> defValues);

    void putBoolean(String repo, String key, boolean value);

    void putBytes(String repo, String key, byte[] value);

    void putFloat(String repo, String key, float value);

    void putInt(String repo, String key, int value);

    void putLong(String repo, String key, long value);

    void putString(String repo, String key, String value);

    void putStringSet(String repo, String key, Set<String> value);

    void remove(String repo, String key);

    /**
     * Remote config: whether a value was delivered for key.
     */
    boolean contains(String key);

    boolean optBoolean(String key, boolean defValue);

    int optInt(String key, int defValue);

    JSONObject optJsonObject(String key);

    JSONArray optJsonArray(String key);

    /**
     * listener.onUpdate runs whenever new remote config for key arrives; with notifyNow it also
     * runs once right away.
     */
    void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean notifyNow);
}
