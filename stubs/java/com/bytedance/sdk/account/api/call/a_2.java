// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

/** Receives a passport answer on the main thread. */
public interface a_2<T extends b> {
    void a(T response);
}
