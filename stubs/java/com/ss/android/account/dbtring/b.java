// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses.
package com.ss.android.account.dbtring;

/** Holder of the captcha callback type. */
public class b {
    /** b() when the captcha was passed, a() when not. */
    public interface a_2 {
        void a();

        void b();
    }
}
