// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): a page auth filter
// (name as the code calls it); a(url, call) says whether the page at url may call the bridge.
package com.bytedance.sdk.bridge.js.spec;

import com.bytedance.sdk.bridge.g_2;

public interface b {
    boolean a(Object webUrl, g_2 call);
}
