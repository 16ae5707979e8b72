// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

import org.json.JSONObject;

/** Hears a captcha or SMS request: b on success, a on failure, with a code and the answer. */
public interface b {
    void a(int code, JSONObject answer);

    void b(int code, JSONObject answer);
}
