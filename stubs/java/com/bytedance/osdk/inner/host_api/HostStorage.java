// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api;

import java.util.Map;

/** The host's storage as plugins call it. */
public class HostStorage {
    private final c storage;

    public HostStorage(c storage) {
        this.storage = storage;
    }

    public Map<String, Object> getAll(String repo) {
        return storage.a(repo);
    }

    public String getString(String repo, String key, String defValue) {
        return storage.a(repo, key, defValue);
    }

    public Integer getInt(String repo, String key, int defValue) {
        return storage.a(repo, key, defValue);
    }

    public Long getLong(String repo, String key, long defValue) {
        return storage.a(repo, key, defValue);
    }

    public Float getFloat(String repo, String key, float defValue) {
        return storage.a(repo, key, defValue);
    }

    public Boolean getBoolean(String repo, String key, boolean defValue) {
        return storage.a(repo, key, defValue);
    }

    public void putString(String repo, String key, String value) {
        storage.b(repo, key, value);
    }

    public void putInt(String repo, String key, int value) {
        storage.b(repo, key, value);
    }

    public void putLong(String repo, String key, long value) {
        storage.b(repo, key, value);
    }

    public void putFloat(String repo, String key, float value) {
        storage.b(repo, key, value);
    }

    public void putBoolean(String repo, String key, boolean value) {
        storage.b(repo, key, value);
    }

    public boolean contains(String repo, String key) {
        return storage.b(repo, key);
    }

    public void remove(String repo, String key) {
        storage.a(repo, key);
    }

    public void clear(String repo) {
        storage.b(repo);
    }
}
