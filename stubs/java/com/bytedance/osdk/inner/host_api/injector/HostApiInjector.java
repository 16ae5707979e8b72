// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api.injector;

import com.bytedance.osdk.inner.host_api.HostLogger;
import com.bytedance.osdk.inner.host_api.HostStorage;
import com.bytedance.osdk.inner.host_api.a_2;
import com.bytedance.osdk.inner.host_api.b;
import com.bytedance.osdk.inner.host_api.c;

/** Hands out the injected host's logger and storage; null before the host injects them. */
public class HostApiInjector {
    public static final HostApiInjector instance = new HostApiInjector();

    volatile a_2 provider;

    public HostLogger getLogger() {
        b logger = provider == null ? null : provider.a();
        return logger == null ? null : new HostLogger(logger);
    }

    public HostStorage getStorage() {
        c storage = provider == null ? null : provider.b();
        return storage == null ? null : new HostStorage(storage);
    }
}
