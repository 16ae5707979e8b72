// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

/** An answer of the mobile API, carrying its payload in aX. */
public class f<T> extends b {
    public T aX;
}
