// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api;

/** The passport's local account state (impl.h.a). */
public interface g_2 {
    /** Marks whether the game keeps the account logged in. */
    void a(boolean autoLogin);

    /** Writes the state. */
    void b();
}
