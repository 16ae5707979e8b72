// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.mobile.query;

/** What sending an SMS code answers: i is the SMS token that later calls hand back. */
public class w {
    public String i;
}
