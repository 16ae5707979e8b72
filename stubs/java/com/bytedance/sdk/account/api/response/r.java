// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.h;

import org.json.JSONObject;

/** The answer of a generic passport call: the user when it logged in, and the raw data. */
public class r extends h {
    public JSONObject bl = new JSONObject();
}
