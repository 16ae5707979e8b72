// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.b;

/** The answer of the account-status calls. */
public class aj extends b {
}
