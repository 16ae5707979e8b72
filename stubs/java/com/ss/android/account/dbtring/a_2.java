// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses.
package com.ss.android.account.dbtring;

import android.content.Context;

/**
 * The passport's captcha hook: when an answer asks for a captcha, the passport calls a(code,
 * token, callback) and waits for the callback.
 */
public abstract class a_2 {
    public abstract void a(int code, String token, b.a_2 callback);

    public abstract boolean a(Context context);
}
