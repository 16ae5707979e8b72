// Stand-in for the audit (anti-survival) SDK's entry (com.bytedance.bdauditsdkbase, not served;
// obfuscated names as the callers use them). It keeps the host's pools and settings; a(Context)
// starts it. No sensitive-API hooks are installed here: it records that the host turned it on.
package com.bytedance.bdauditsdkbase;

import android.content.Context;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private c threadPools;
    private b settings;
    private Context context;
    private boolean enabled;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(c threadPools) {
        this.threadPools = threadPools;
    }

    public void a(b settings) {
        this.settings = settings;
    }

    public void a(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        try {
            enabled = settings != null && settings.e() && settings.g();
        } catch (Throwable t) {
            settings.a(t);
        }
    }

}
