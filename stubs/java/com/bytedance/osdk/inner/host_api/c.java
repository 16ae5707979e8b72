// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api;

import java.util.Map;
import java.util.Set;

/** The host's key-value storage, by repository: a = get (getAll, remove), b = put (clear, contains). */
public interface c {
    void b(String repo);

    boolean b(String repo, String key);

    Map<String, Object> a(String repo);

    Boolean a(String repo, String key, boolean defValue);

    byte[] a(String repo, String key, byte[] defValue);

    Float a(String repo, String key, float defValue);

    Integer a(String repo, String key, int defValue);

    Long a(String repo, String key, long defValue);

    String a(String repo, String key, String defValue);

    Set<String> a(String repo, String key, Set<String> defValues);

    void b(String repo, String key, boolean value);

    void b(String repo, String key, byte[] value);

    void b(String repo, String key, float value);

    void b(String repo, String key, int value);

    void b(String repo, String key, long value);

    void b(String repo, String key, String value);

    void b(String repo, String key, Set<String> value);

    void a(String repo, String key);
}
