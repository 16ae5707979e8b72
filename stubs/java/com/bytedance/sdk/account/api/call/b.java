// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

/** A passport answer: d success, g error code, i error text, j error detail, b log id. */
public class b {
    public boolean d;
    public int g;
    public String i;
    public String j;
    public String b;
}
