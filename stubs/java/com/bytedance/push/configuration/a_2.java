// Stand-in for the push SDK's configuration (com.bytedance.push.configuration, not served), by the
// obfuscated names the game SDK overrides; the SDK stand-in reads the app info (g), the debug flag
// (i) and the process name (h).
package com.bytedance.push.configuration;

import android.app.Application;

import com.bytedance.push.interfaze.NotificationFactory;
import com.bytedance.push.interfaze.b;
import com.bytedance.push.interfaze.h;
import com.bytedance.push.interfaze.m;
import com.bytedance.push.interfaze.z;
import com.ss.android.pushmanager.c;

import java.util.Collections;
import java.util.List;

public abstract class a_2 {
    public final Application application;

    public a_2(Application application) {
        this.application = application;
    }

    public abstract com.bytedance.push.configuration.b g();

    public com.bytedance.push.frontier.a_2 a() {
        return com.bytedance.push.frontier.a_2.STRATEGY_NOT_USE;
    }

    public com.bytedance.push.frontier.interfaze.a_2 b() {
        return null;
    }

    public boolean e() {
        return false;
    }

    public b L() {
        return null;
    }

    public c k() {
        return null;
    }

    public List<com.ss.android.message.b> m() {
        return Collections.emptyList();
    }

    public String h() {
        return application.getPackageName();
    }

    public boolean i() {
        return false;
    }

    public boolean U() {
        return true;
    }

    public h n() {
        return null;
    }

    public m q() {
        return null;
    }

    public NotificationFactory r() {
        return null;
    }

    /** Whether the SDK keeps from starting its own processes. */
    public boolean S() {
        return false;
    }

    public z w() {
        return null;
    }
}
