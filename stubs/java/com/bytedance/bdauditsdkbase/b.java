// Stand-in for the audit SDK's host settings (com.bytedance.bdauditsdkbase, not served; obfuscated
// names as the callers use them): g() and c() switch the audit on, e() enables it, a(t) reports
// the SDK's own errors.
package com.bytedance.bdauditsdkbase;

public interface b {

    boolean g();

    boolean c();

    boolean e();

    void a(Throwable throwable);
}
