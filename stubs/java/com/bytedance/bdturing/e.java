// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

import org.json.JSONObject;

/** Receives the captcha SDK's events for the app log. */
public interface e {
    void a(String eventName, JSONObject params);
}
