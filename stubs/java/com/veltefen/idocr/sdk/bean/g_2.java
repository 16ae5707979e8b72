// Stand-in for the NFC ID card reader SDK's config (see com.veltefen.idocr.sdk.c): the app's
// token and the reader server's host and ports.
package com.veltefen.idocr.sdk.bean;

import android.content.Context;

public class g_2 {
    private final Context context;
    private final String token;
    private final String host;
    private final int port;
    private final int port2;

    public g_2(Context context, String token, String host, int port, int port2) {
        this.context = context;
        this.token = token;
        this.host = host;
        this.port = port;
        this.port2 = port2;
    }

    public String getHost() {
        return host;
    }
}
