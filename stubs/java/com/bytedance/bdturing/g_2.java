// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

/** Gives the device's ids: a device id, b install id, c open udid. */
public interface g_2 {
    String a();

    String b();

    String c();
}
