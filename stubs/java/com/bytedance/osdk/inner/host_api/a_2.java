// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api;

/** What the host provides: a() its logger, b() its storage. */
public interface a_2 {
    b a();

    c b();
}
