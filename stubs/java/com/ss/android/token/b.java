// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses.
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

/** Settings of the token refresher: interval, whether it runs, the hosts that get the token. */
public class b {
    long interval;
    boolean enabled;
    List<String> hosts = new ArrayList<>();

    public b a(long interval) {
        this.interval = interval;
        return this;
    }

    public b a(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public b a(List<String> hosts) {
        this.hosts = hosts;
        return this;
    }
}
