// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.thread.aa;

/** What setting the password answers (nothing beyond success). */
public class a_2 {
}
