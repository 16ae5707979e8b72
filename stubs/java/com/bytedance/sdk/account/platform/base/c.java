// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform.base;

/** A failed platform authorization: b cancelled by the user, c code, d message, e detail. */
public class c {
    public boolean b;
    public String c;
    public String d;
    public String e;
}
