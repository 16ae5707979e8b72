// Stand-in for the captcha SDK's entry points (not served; a sign-in service): only the members
// the project calls, in the obfuscated names it uses. SMS requests go to the account host.
package com.bytedance.bdturing;

/** Supplies the app's captcha settings; this stand-in asks it for nothing. */
public interface d {
}
