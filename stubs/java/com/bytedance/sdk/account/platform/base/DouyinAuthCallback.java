// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.bytedance.sdk.account.platform.base;

/** Receives the Douyin app's authorization. */
public interface DouyinAuthCallback extends AuthorizeCallback {
}
