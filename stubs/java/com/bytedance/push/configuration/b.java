// Stand-in for the push SDK's app settings (com.bytedance.push.configuration, not served): the
// app info, the push server host and whether the app runs overseas.
package com.bytedance.push.configuration;

import com.bytedance.push.a_2;

public class b {
    public final a_2 app;
    public final String host;
    public final boolean overseas;

    public b(a_2 app, String host, boolean overseas) {
        this.app = app;
        this.host = host;
        this.overseas = overseas;
    }
}
