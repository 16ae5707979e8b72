// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.call;

/** The answer to checking an SMS code: the ticket that proves it. */
public class i extends b {
    public String ticket;

    public String e() {
        return ticket;
    }
}
