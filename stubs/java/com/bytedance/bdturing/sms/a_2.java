// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing.sms;

import org.json.JSONObject;

/** Hears the check of an SMS code: the server's answer, or null when none came. */
public interface a_2 {
    void a(JSONObject answer);
}
