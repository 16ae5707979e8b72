// Stand-in for the web JS bridge SDK (not served), through which web pages call methods of the app:
// the context of one call from a page: the page's activity (d), and the answer to the page (a).
package com.bytedance.sdk.bridge.model;

import android.app.Activity;

public interface d {
    Activity d();

    void a(b result);
}
