// Stand-in for the OSDK host API (com.bytedance.osdk.inner.host_api, not served), in its readable and its obfuscated names: the host injects a provider of its logger and storage, plugins read them.
package com.bytedance.osdk.inner.host_api.injector;

/** The host injects its provider here (obfuscated name of HostApiInjector's injection). */
public class a_2 {
    public static void a(com.bytedance.osdk.inner.host_api.a_2 provider) {
        HostApiInjector.instance.provider = provider;
    }
}
